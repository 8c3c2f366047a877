/*
 * Declares the reading backend's HTTP endpoints as a Retrofit service. Retrofit builds the
 * implementation, and each suspend method becomes one request whose annotations set the verb, the
 * path, the query parameters and a converter-serialized or multipart body. Every result is wrapped
 * in BaseData, returned either inside a Response, where the caller checks the HTTP status, or
 * bare, where Retrofit throws on a non-2xx status. Several server paths are declared by more than
 * one method, each decoding the payload into a different type or sending a different body type, so
 * changing one leaves its twins untouched. The interface keeps no state and imposes no call order
 * of its own.
 */
package app.api

import cn.belvolix.data.ActivationBody
import cn.belvolix.data.AllConfigData
import cn.belvolix.data.AuthorBooksResponse
import cn.belvolix.data.BaseData
import cn.belvolix.data.BatchDeleteBody
import cn.belvolix.data.Book
import cn.belvolix.data.BookListItem
import cn.belvolix.data.BookOperationBody
import cn.belvolix.data.CountryCode
import cn.belvolix.data.Feedback
import cn.belvolix.data.FeedbackSubmitBody
import cn.belvolix.data.HomeData
import cn.belvolix.data.Login
import cn.belvolix.data.LoginBody
import cn.belvolix.data.Message
import cn.belvolix.data.MessageCenterData
import cn.belvolix.data.MessageReadAllBody
import cn.belvolix.data.MessageReadBody
import cn.belvolix.data.PayData
import cn.belvolix.data.QuoteInfo
import cn.belvolix.data.ReadFilterData
import cn.belvolix.data.ReadingActivityRecommend
import cn.belvolix.data.SearchAllResponse
import cn.belvolix.data.SearchAuthorPage
import cn.belvolix.data.SearchBookPage
import cn.belvolix.data.SearchCategoryPage
import cn.belvolix.data.SearchSuggestData
import cn.belvolix.data.StsTokenData
import cn.belvolix.data.UserInfo
import cn.belvolix.data.UserInfoBody
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.data.VerifyWechatPaymentBody
import cn.belvolix.data.VerifyWechatPaymentResponse

import com.torsanix.music.db.entities.AudioBookInfo
import com.torsanix.music.db.entities.AudioCollectBody

import cn.belvolix.data.ReadingHistory as ReadingHistory2

import io.legado.app.data.entities.AddCommentBody
import io.legado.app.data.entities.BatchEventBody
import io.legado.app.data.entities.BookCollect
import io.legado.app.data.entities.BookComment
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.BookNotes
import io.legado.app.data.entities.BookNotesList
import io.legado.app.data.entities.BookNotesStaticList
import io.legado.app.data.entities.BookProgress
import io.legado.app.data.entities.CollectBody
import io.legado.app.data.entities.CommentList
import io.legado.app.data.entities.CreateOrderBody
import io.legado.app.data.entities.CreateOrderData
import io.legado.app.data.entities.LikeBody
import io.legado.app.data.entities.ListData
import io.legado.app.data.entities.NoteData
import io.legado.app.data.entities.NoteShowBody
import io.legado.app.data.entities.NotesBody
import io.legado.app.data.entities.PurchasedBook
import io.legado.app.data.entities.StringBody
import io.legado.app.data.entities.UpdateUserInfoBody

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import youzan.YouzanBindBody

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries. Methods returning Response<BaseData<T>> resolve
 * even on 4xx or 5xx replies, with isSuccessful false. Methods returning BaseData<T> throw
 * HttpException for those replies, so their callers must catch it. Network failures throw in both
 * styles.
 */
interface ReadingApi {

    @POST("/api/v1/duku/user/activation/activate")
    suspend fun activateAccount(@Body activationBody: ActivationBody): Response<BaseData<String>>

    @GET("/api/v1/duku/reading/activity/recommend_one")
    suspend fun getRecommendedActivity(): Response<BaseData<ReadingActivityRecommend>>

    /**
     * The activity id is a query parameter, not a body, so this POST sends an empty request body;
     * activityId 7 becomes ?activityId=7.
     */
    @POST("/api/v1/duku/reading/activity/record")
    suspend fun recordActivity(@Query("activityId") activityId: Int): Response<BaseData<String>>

    @GET("/api/v1/duku/user/countryCodeList")
    suspend fun getCountryCodeList(): Response<BaseData<List<CountryCode>>>

    @GET("/api/v1/duku/user/getUserInfo")
    suspend fun getUserInfo(): Response<BaseData<UserInfo>>

    /**
     * Same endpoint as getUserInfo, but the envelope comes back directly, so a non-2xx status
     * throws HttpException here instead of arriving as an unsuccessful Response.
     */
    @GET("/api/v1/duku/user/getUserInfo")
    suspend fun getUserInfoDirect(): BaseData<UserInfo>

    @POST("/api/v1/duku/user/login")
    suspend fun login(@Body loginBody: LoginBody): Response<BaseData<Login>>

    /**
     * Neither logout nor deregister takes an argument, so nothing in the request built from this
     * signature names the account beyond what the shared HTTP client adds.
     */
    @POST("/api/v1/duku/user/logout")
    suspend fun logout(): Response<BaseData<String>>

    @POST("/api/v1/duku/user/deregister")
    suspend fun deregister(): Response<BaseData<String>>

    @POST("/api/v1/duku/user/updateUserInfo")
    suspend fun updateUserProfile(@Body userInfoBody: UserInfoBody): Response<BaseData<String>>

    /**
     * Shares the update endpoint with updateUserProfile but takes an UpdateUserInfoBody and
     * returns the bare envelope, so it throws on a non-2xx status; both body types must serialize
     * to fields the server accepts.
     */
    @POST("/api/v1/duku/user/updateUserInfo")
    suspend fun updateUserInfo(@Body body: UpdateUserInfoBody): BaseData<String>

    @POST("/api/v1/duku/user/sendVerifyCode")
    suspend fun sendVerifyCode(@Body verifyCodeBody: VerifyCodeBody): Response<BaseData<String>>

    @GET("/api/v1/duku/reading/page/get")
    suspend fun getHomePage(@Query("pageCode") pageCode: String): Response<BaseData<HomeData>>

    @GET("/api/v1/duku/reading/page/randomQuote")
    suspend fun getRandomQuote(@Query("curId") curId: Int): Response<BaseData<QuoteInfo>>

    @GET("/api/v1/duku/reading/getFilterCondition")
    suspend fun getFilterCondition(): Response<BaseData<ReadFilterData>>

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so currentPage and
     * pageSize may be omitted while typeId, publicationYear and requireContent are always sent,
     * the Boolean as true or false. For example typeId 3, currentPage null, pageSize 20,
     * publicationYear p and requireContent false give
     * ?typeId=3&pageSize=20&publicationYear=p&requireContent=false, in parameter order.
     */
    @GET("/api/v1/duku/reading/filterBookPage")
    suspend fun filterBooks(
        @Query("typeId") typeId: String,
        @Query("currentPage") currentPage: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("publicationYear") publicationYear: String,
        @Query("requireContent") requireContent: Boolean
    ): Response<BaseData<ListData<Book>>>

    /**
     * All three parameters are non-null, so unlike filterBooks every call must state a page number
     * and size.
     */
    @GET("/api/v1/duku/reading/bookPageByTag")
    suspend fun getBookPageByTag(
        @Query("tagName") tagName: String,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseData<ListData<Book>>>

    /**
     * When query is null only authorId and the paging values are sent; paging here is named
     * currentPage and pageSize, unlike the other v2 searches below.
     */
    @GET("/api/v2/duku/reading/search/author/books")
    suspend fun searchAuthorBooks(
        @Query("authorId") authorId: String,
        @Query("query") query: String?,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseData<AuthorBooksResponse>>

    /**
     * The title, content, author and category searches name their paging parameters page and size,
     * fixed by the annotations, so values meant as currentPage and pageSize go out under these
     * names.
     */
    @GET("/api/v2/duku/reading/search/books/title")
    suspend fun searchBooksByTitle(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<BaseData<SearchBookPage>>

    /**
     * Decodes into the same SearchBookPage as searchBooksByTitle, so one page type serves both
     * kinds of book search.
     */
    @GET("/api/v2/duku/reading/search/books/content")
    suspend fun searchBooksByContent(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<BaseData<SearchBookPage>>

    @GET("/api/v2/duku/reading/search/authors")
    suspend fun searchAuthors(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<BaseData<SearchAuthorPage>>

    @GET("/api/v2/duku/reading/search/categories")
    suspend fun searchCategories(
        @Query("query") query: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<BaseData<SearchCategoryPage>>

    /**
     * Takes only the query text and no paging, returning one combined SearchAllResponse.
     */
    @GET("/api/v2/duku/reading/search")
    suspend fun searchAll(
        @Query("query") query: String
    ): Response<BaseData<SearchAllResponse>>

    /**
     * Every parameter but secondCategoryId is nullable and dropped when null, so one method covers
     * a bare single-category call as well as one adding an ordering or secondCategoryIds.
     */
    @GET("/api/v1/duku/reading/bookPageBySecondCategoryInfo")
    suspend fun getBookPageBySecondCategory(
        @Query("secondCategoryId") secondCategoryId: String,
        @Query("currentPage") currentPage: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("categoryOrder") categoryOrder: String?,
        @Query("secondCategoryIds") secondCategoryIds: String?
    ): Response<BaseData<ListData<Book>>>

    /**
     * Unlike the other book pages, this one decodes its items as BookListItem rather than Book.
     */
    @GET("/api/v1/duku/reading/bookPage")
    suspend fun getBookPage(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseData<ListData<BookListItem>>>

    /**
     * Returns a plain list rather than a ListData page; prevBookId is left out of the URL when
     * null and otherwise sent with pageSize.
     */
    @GET("/api/v1/duku/reading/page/discovery/books")
    suspend fun getDiscoveryBooks(
        @Query("pageSize") pageSize: Int,
        @Query("prevBookId") prevBookId: String?
    ): Response<BaseData<List<Book>>>

    @GET("/api/v1/duku/reading/favorite/favoritePage")
    suspend fun getFavoritePage(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseData<ListData<BookCollect>>>

    /**
     * Same endpoint as getFavoritePage plus limitRealBook, which getFavoritePage never sends.
     */
    @GET("/api/v1/duku/reading/favorite/favoritePage")
    suspend fun getFavoritePageWithLimit(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("limitRealBook") limitRealBook: Int
    ): Response<BaseData<ListData<BookCollect>>>

    /**
     * All five parameters are required: needBookAuthor goes out as true or false, processType and
     * limitRealBook as decimal integers.
     */
    @GET("/api/v1/duku/reading/history/bookHistoryPage")
    suspend fun getBookHistoryPage(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("needBookAuthor") needBookAuthor: Boolean,
        @Query("processType") processType: Int,
        @Query("limitRealBook") limitRealBook: Int
    ): Response<BaseData<ListData<BookProgress>>>

    @POST("/api/v1/duku/reading/history/removeAllHistory")
    suspend fun removeAllHistory(): Response<BaseData<String>>

    /**
     * BatchDeleteBody is shared by batchRemoveHistory, batchDeleteNotes and batchRemoveFavorites,
     * so changing its fields affects all three endpoints.
     */
    @POST("/api/v1/duku/reading/history/batchRemove")
    suspend fun batchRemoveHistory(@Body batchDeleteBody: BatchDeleteBody): Response<BaseData<String>>

    /**
     * bookInfo, getAudioBookInfo and getBookInfoDetail call one endpoint with the same four flags.
     * They differ only in decoding the payload as BookInfo or AudioBookInfo and in whether the
     * envelope is wrapped in a Response.
     */
    @GET("/api/v1/duku/reading/bookInfo")
    suspend fun bookInfo(
        @Query("bookId") bookId: String,
        @Query("needHideNoteStatus") needHideNoteStatus: Boolean,
        @Query("needFavoriteStatus") needFavoriteStatus: Boolean,
        @Query("needAdditionalBookInfo") needAdditionalBookInfo: Boolean
    ): BaseData<BookInfo>

    @GET("/api/v1/duku/reading/bookInfo")
    suspend fun getAudioBookInfo(
        @Query("bookId") bookId: String,
        @Query("needHideNoteStatus") needHideNoteStatus: Boolean,
        @Query("needFavoriteStatus") needFavoriteStatus: Boolean,
        @Query("needAdditionalBookInfo") needAdditionalBookInfo: Boolean
    ): BaseData<AudioBookInfo>

    @GET("/api/v1/duku/reading/bookInfo")
    suspend fun getBookInfoDetail(
        @Query("bookId") bookId: String,
        @Query("needHideNoteStatus") needHideNoteStatus: Boolean,
        @Query("needFavoriteStatus") needFavoriteStatus: Boolean,
        @Query("needAdditionalBookInfo") needAdditionalBookInfo: Boolean
    ): Response<BaseData<BookInfo>>

    @POST("/api/v1/duku/reading/bookOperation/add")
    suspend fun addBookOperation(@Body bookOperationBody: BookOperationBody): Response<BaseData<String>>

    @POST("/api/v1/duku/reading/bookOperation/cancel")
    suspend fun cancelBookOperation(@Body bookOperationBody: BookOperationBody): Response<BaseData<String>>

    /**
     * getBookProgress and getHistoryDetail fetch from the same endpoint with the same two
     * parameters but decode the payload as BookProgress or as the aliased ReadingHistory2.
     */
    @GET("/api/v1/duku/reading/history/historyDetail")
    suspend fun getBookProgress(
        @Query("bookId") bookId: String,
        @Query("contentType") contentType: Int
    ): BaseData<BookProgress>

    @GET("/api/v1/duku/reading/history/historyDetail")
    suspend fun getHistoryDetail(
        @Query("bookId") bookId: String,
        @Query("contentType") contentType: Int
    ): BaseData<ReadingHistory2>

    /**
     * uploadBookProgress and addOrUpdateHistory post to one endpoint; the body type decides which
     * fields are serialized, and both return the bare envelope, so a non-2xx status throws.
     */
    @POST("/api/v1/duku/reading/history/addOrUpdate")
    suspend fun uploadBookProgress(@Body progress: BookProgress): BaseData<String>

    @POST("/api/v1/duku/reading/history/addOrUpdate")
    suspend fun addOrUpdateHistory(@Body historyBody: ReadingHistory2): BaseData<String>

    /**
     * getBookNotePage and getBookNotes send identical queries; only the Response wrapper differs,
     * which decides whether HTTP errors throw.
     */
    @GET("/api/v1/duku/reading/note/notePage")
    suspend fun getBookNotePage(
        @Query("bookId") bookId: String,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("selectBookNoteType") selectBookNoteType: Boolean
    ): Response<BaseData<BookNotesList>>

    @GET("/api/v1/duku/reading/note/notePage")
    suspend fun getBookNotes(
        @Query("bookId") bookId: String,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("selectBookNoteType") selectBookNoteType: Boolean
    ): BaseData<BookNotesList>

    /**
     * Three methods share this endpoint. This one decodes ListData<BookNotes>, while
     * getPersonalBookNotePage and getPersonalNotes decode BookNotesList.
     */
    @GET("/api/v1/duku/reading/note/personalNotePage")
    suspend fun getPersonalNotePage(
        @Query("bookId") bookId: String,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseData<ListData<BookNotes>>>

    @GET("/api/v1/duku/reading/note/personalNotePage")
    suspend fun getPersonalBookNotePage(
        @Query("bookId") bookId: String,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseData<BookNotesList>>

    @GET("/api/v1/duku/reading/note/noteDetail")
    suspend fun noteDetail(@Query("noteId") noteId: String): BaseData<NoteData>

    @GET("/api/v1/duku/reading/note/personalNoteStaticPage")
    suspend fun getPersonalNoteStaticPage(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseData<BookNotesStaticList>>

    /**
     * bookId is nullable here, so passing null drops it from the query and sends only the paging
     * values.
     */
    @GET("/api/v1/duku/reading/note/personalNotePage")
    suspend fun getPersonalNotes(
        @Query("bookId") bookId: String?,
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseData<BookNotesList>>

    @POST("/api/v1/duku/reading/note/batchDeleteNote")
    suspend fun batchDeleteNotes(@Body batchDeleteBody: BatchDeleteBody): Response<BaseData<String>>

    /**
     * Returns the server's BookNotes record for the note, so callers can take fields such as an id
     * from the reply rather than from the NotesBody they sent.
     */
    @POST("/api/v1/duku/reading/note/addOrEdit")
    suspend fun addOrEditNotes(@Body notes: NotesBody): BaseData<BookNotes>

    /**
     * deleteNote and deleteComment both send a StringBody and return the bare envelope; the
     * endpoint alone decides what the string refers to.
     */
    @POST("/api/v1/duku/reading/note/deleteNote")
    suspend fun deleteNote(@Body stringBody: StringBody): BaseData<String>

    /**
     * collect, addOrUpdateAudioFavorite and updateFavorite all hit one endpoint. They differ in
     * body type (CollectBody or AudioCollectBody) and in whether HTTP errors throw or come back in
     * a Response.
     */
    @POST("/api/v1/duku/reading/favorite/addOrUpdate")
    suspend fun collect(@Body collectBody: CollectBody): BaseData<String>

    @POST("/api/v1/duku/reading/favorite/addOrUpdate")
    suspend fun addOrUpdateAudioFavorite(@Body collectBody: AudioCollectBody): BaseData<String>

    @POST("/api/v1/duku/reading/favorite/addOrUpdate")
    suspend fun updateFavorite(@Body collectBody: CollectBody): Response<BaseData<String>>

    @POST("/api/v1/duku/reading/favorite/batchRemoveFavorites")
    suspend fun batchRemoveFavorites(@Body batchDeleteBody: BatchDeleteBody): Response<BaseData<String>>

    /**
     * All four parameters are non-null, so every call must send a parentCommentId value along with
     * noteId and the paging values.
     */
    @GET("/api/v1/duku/reading/comment/commentPage")
    suspend fun getCommentPage(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int,
        @Query("noteId") noteId: String,
        @Query("parentCommentId") parentCommentId: String
    ): BaseData<CommentList>

    @POST("/api/v1/duku/reading/comment/addComment")
    suspend fun addComment(@Body addCommentBody: AddCommentBody): BaseData<BookComment>

    @POST("/api/v1/duku/reading/comment/deleteById")
    suspend fun deleteComment(@Body stringBody: StringBody): BaseData<String>

    @POST("/api/v1/duku/reading/order/createOrder")
    suspend fun createOrder(@Body createOrderBody: CreateOrderBody): Response<BaseData<CreateOrderData>>

    /**
     * Takes no body, unlike createOrder; its PayData result is what verifyWechatPayment's body is
     * later built against by the caller.
     */
    @POST("/api/v1/duku/reading/order/createWechatOrder")
    suspend fun createWechatOrder(): Response<BaseData<PayData>>

    @POST("/api/v1/duku/reading/order/verifyWechatPayment")
    suspend fun verifyWechatPayment(@Body body: VerifyWechatPaymentBody): Response<BaseData<VerifyWechatPaymentResponse>>

    @GET("/api/v1/duku/user/purchasedBooks")
    suspend fun getPurchasedBooks(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseData<ListData<PurchasedBook>>>

    /**
     * POST here submits feedback and a GET on the same path returns a page of it, while
     * getFeedback adds the id as a path segment.
     */
    @POST("/api/v1/duku/reading/feedback")
    suspend fun submitFeedback(@Body feedbackSubmitBody: FeedbackSubmitBody): Response<BaseData<Feedback>>

    @GET("/api/v1/duku/reading/feedback")
    suspend fun getFeedbackPage(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseData<ListData<Feedback>>>

    @GET("/api/v1/duku/reading/feedback/{feedbackId}")
    suspend fun getFeedback(@Path("feedbackId") feedbackId: Int): Response<BaseData<Feedback>>

    @POST("/api/v1/duku/worker/upload")
    @Multipart
    suspend fun uploadWorkerFile(@Part file: MultipartBody.Part): BaseData<String>

    /**
     * type is sent as a decimal query value and the bare envelope is returned, so a non-2xx status
     * throws HttpException.
     */
    @GET("/api/v1/duku/reading/upload/sts_token")
    suspend fun getStsToken(@Query("type") type: Int): BaseData<StsTokenData>

    /**
     * Sends all events of one BatchEventBody in a single request; the Response lets the caller
     * read the status without an exception.
     */
    @POST("/api/v1/duku/reading/track/report")
    suspend fun batchUploadEvents(@Body batchEventBody: BatchEventBody): Response<BaseData<String>>

    @GET("/api/v1/duku/reading/message/summaryList")
    suspend fun getMessageSummaryList(): Response<BaseData<MessageCenterData>>

    @GET("/api/v1/duku/reading/message/systemMessagePage")
    suspend fun getSystemMessagePage(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseData<ListData<Message>>>

    @GET("/api/v1/duku/reading/message/broadcastBookPage")
    suspend fun getBroadcastBookPage(
        @Query("currentPage") currentPage: Int,
        @Query("pageSize") pageSize: Int
    ): Response<BaseData<ListData<Book>>>

    /**
     * recordReadTime takes a MessageReadBody and recordReadTimeAll a MessageReadAllBody, each
     * serialized as its own body type.
     */
    @POST("/api/v1/duku/reading/message/recordReadTime")
    suspend fun recordReadTime(@Body messageReadBody: MessageReadBody): Response<BaseData<String>>

    @POST("/api/v1/duku/reading/message/recordReadTimeAll")
    suspend fun recordReadTimeAll(@Body messageReadBody: MessageReadAllBody): Response<BaseData<String>>

    @GET("/api/v1/duku/reading/config/getSearchSuggest")
    suspend fun getSearchSuggest(): Response<BaseData<SearchSuggestData>>

    /**
     * appVersion is required and sent verbatim as a query value.
     */
    @GET("/api/v1/duku/reading/config/getAllConfigInfo")
    suspend fun getAllConfigInfo(@Query("appVersion") appVersion: String): Response<BaseData<AllConfigData>>

    /**
     * Returns a plain list, not a ListData page, so there is no paging to follow.
     */
    @GET("/api/v1/duku/reading/getAuthorAdditionalBooks")
    suspend fun getAuthorAdditionalBooks(@Query("bookId") bookId: String): Response<BaseData<List<Book>>>

    /**
     * showNote, likeDynamic and bindYouzan all return the bare envelope, so their callers see a
     * non-2xx status as a thrown HttpException.
     */
    @POST("/api/v1/duku/reading/dynamic/noteShow")
    suspend fun showNote(@Body noteShowBody: NoteShowBody): BaseData<String>

    @POST("/api/v1/duku/reading/dynamic/like")
    suspend fun likeDynamic(@Body likeBody: LikeBody): BaseData<String>

    @POST("/api/v1/duku/youzan/bind")
    suspend fun bindYouzan(@Body body: YouzanBindBody): BaseData<String>

}
