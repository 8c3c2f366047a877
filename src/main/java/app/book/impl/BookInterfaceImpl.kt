/*
 * Forwards each call to a ReadingApi and reduces the reply to one field, usually data or
 * resultCode. Most methods wrap the call in a try/catch that turns any Exception into null. A null
 * result can therefore mean a transport error, a failed request or an absent field, and callers
 * cannot tell which. Some endpoints return a response wrapper that is checked with isSuccessful
 * before its body is read, while others return the body directly as a nullable value. The share
 * helpers build share objects from book or bookmark data plus user info, which is read from
 * UserSession when cached. UserSession is also read for userId and the activity recommendation,
 * and submitActivityRecommend writes to it.
 */
package app.book.impl

import android.content.Context
import app.api.ReadingApi
import session.UserSession
import app.upload.OssUploader
import youzan.YouzanBindBody
import cn.belvolix.data.BookOperationBody
import cn.belvolix.data.MessageReadAllBody
import cn.belvolix.data.VerifyWechatPaymentBody
import io.legado.app.BookInterface
import io.legado.app.data.entities.AddCommentBody
import io.legado.app.data.entities.BatchEventBody
import io.legado.app.data.entities.BookComment
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.BookNotes
import io.legado.app.data.entities.BookNotesList
import io.legado.app.data.entities.BookProgress
import io.legado.app.data.entities.Bookmark
import io.legado.app.data.entities.CollectBody
import io.legado.app.data.entities.CommentList
import io.legado.app.data.entities.CreateOrderBody
import io.legado.app.data.entities.CreateOrderData
import io.legado.app.data.entities.LikeBody
import io.legado.app.data.entities.NoteData
import io.legado.app.data.entities.NoteShowBody
import io.legado.app.data.entities.NotesBody
import io.legado.app.data.entities.StringBody
import io.legado.app.data.entities.UpdateUserInfoBody
import io.legado.app.data.entities.UserConfig
import io.legado.app.data.entities.share.Book
import io.legado.app.data.entities.share.Mark
import io.legado.app.data.entities.share.UserInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 书籍接口实现，委托给 ReadingApi
 */
class BookInterfaceImpl(val api: ReadingApi) : BookInterface {

    /**
     * Keyword goes first in the API call, ahead of pageNum and pageSize, and the last flag is
     * always false; any exception yields null, so the inferred return type is nullable.
     */
    suspend fun loadBookPage(
        pageNum: Int,
        pageSize: Int,
        keyword: String
    ) = try {
        api.getBookNotePage(keyword, pageNum, pageSize, false)
    } catch (e: Exception) {
        null
    }

    //queryBooks
    suspend fun queryBooks(
        sourceType: String?,
        pageNum: Int?,
        pageSize: Int?,
        keyword: String?,
        includeStock: Boolean
    ) = api.filterBooks(sourceType.orEmpty(), pageNum, pageSize, keyword.orEmpty(), includeStock)

    //upload
    override suspend fun upload(file: File): String? {
        return try {
            // The whole file is streamed as the request body with a multipart/form-data media
            // type.
            val requestFile = file.asRequestBody("multipart/form-data".toMediaType())
            val body = c8.C_2.n(file.name, requestFile)
            val response = api.uploadWorkerFile(body)
            // Null when the API returns no response object or that response carries no data.
            response?.data
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun bookInfo(
        bookId: String,
        needDetail: Boolean,
        needQuote: Boolean,
        versionLogNum: Boolean
    ): BookInfo? {
        return try {
            // All four flags are forwarded unchanged and in the same order.
            val response = api.bookInfo(bookId, needDetail, needQuote, versionLogNum)
            response?.data
        } catch (e: Exception) {
            null
        }
    }
// ==================== 书籍仓库相关 ====================
    override suspend fun uploadBookProgress(book: BookProgress): String? {
        return try {
            val response = api.uploadBookProgress(book)
            // Returns the result code rather than a payload, so callers decide success by
            // inspecting that code.
            response?.resultCode
        } catch (e: Exception) {
            null
        }
    }
    override suspend fun getBookProgress(bookId: String, sourceType: Int): BookProgress? {
        return try {
            val response = api.getBookProgress(bookId, sourceType)
            response?.data
        } catch (e: Exception) {
            null
        }
    }
    override suspend fun getBookNotes(
        bookId: String,
        pageNum: Int,
        pageSize: Int,
        overCopyrightWarning: Boolean
    ): BookNotesList? {
       return try {
           // The safe call keeps a null API response from throwing and makes the method return
           // null.
           api.getBookNotes(bookId, pageNum, pageSize, overCopyrightWarning)?.data
       } catch (e: Exception) {
           null
       }
    }

    override suspend fun noteShow(noteId: String, sourceType: Int): String? {
        return try {
            // The id and sourceType are wrapped in a NoteShowBody; only the result code is
            // returned.
            val response = api.showNote(NoteShowBody(noteId, sourceType))
            response?.resultCode
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun addComment(
        authordId: String,
        contentId: String,
        comment: String,
        authorName: String,
        module: String
    ): BookComment? {
        return try {
            // Arguments are passed by position, and all five are Strings, so a change in either
            // parameter order would swap values with no compile error.
            val addCommentBody = AddCommentBody(authordId, contentId, comment, authorName, module)
            val response = api.addComment(addCommentBody)
            response?.data
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun deleteComment(commentId: String): String? {
        return try {
            // Deleting a comment and deleting a note both send the bare id in a StringBody.
            val deleteCommentBody = StringBody(commentId)
            val response = api.deleteComment(deleteCommentBody)
            response?.resultCode
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun deleteNote(noteId: String): String? {
        return try {
            val deleteNoteBody = StringBody(noteId)
            val response = api.deleteNote(deleteNoteBody)
            response?.resultCode
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun noteDetail(noteId: String): NoteData? {
        return try {
            val response = api.noteDetail(noteId)
            response?.data
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun addOrEditNotes(notesBody: NotesBody): BookNotes? {
        return try {
            // The same call serves both adding and editing; the NotesBody is sent as given.
            val response = api.addOrEditNotes(notesBody)
            response?.data
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun uploadImageToOSS(
        context: Context,
        file: File,
        uploadType: Int
    ): String? {
        return try {
            // The upload is delegated to OssUploader together with this api instance; anything it
            // throws becomes null here.
            val response = OssUploader.uploadFile(context, api, file, uploadType)
            response
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun batchUploadEvents(batchEventBody: BatchEventBody): String? {
        return try {
            val response = api.batchUploadEvents(batchEventBody)
            // For a non-2xx status the body is never read; a 2xx reply with an empty body also
            // gives null.
            if (response.isSuccessful) {
                response.body()?.resultCode
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun collect(collectBody: CollectBody): String? {
        return try {
            api.collect(collectBody)?.resultCode
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun commentPage(
        sourceType: String,
        sourceId: String
    ): CommentList? {
        return try {
            // 固定请求第一页，每页 100 条
            val response = api.getCommentPage(currentPage = 1, pageSize = 100, noteId = sourceType, parentCommentId = sourceId)
            response?.data
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun like(
        dynamicId: Int,
        userId: String,
        likeType: String
    ): String? {
        return try {
            // LikeBody takes its arguments positionally, in the order dynamicId, userId, likeType.
            val likeBody = LikeBody(dynamicId, userId, likeType)
            api.likeDynamic(likeBody)?.resultCode
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 优先使用已缓存的用户信息，否则向服务端请求；请求失败时返回 null
     */
    private suspend fun currentShareUserInfo(): UserInfo? {
        val cached = UserSession.userInfo
        // A cached user skips the network entirely, so the share shows the cached values even if
        // they are stale.
        if (cached != null) {
            return toShareUserInfo(cached)
        }
        return try {
            // Fetched only when nothing is cached; a missing user or any exception leaves the
            // share without user info.
            val user = api.getUserInfoDirect().data
            if (user != null) toShareUserInfo(user) else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Copies eleven fields by position, so the order must match the share UserInfo constructor.
     */
    private fun toShareUserInfo(user: cn.belvolix.data.UserInfo): UserInfo {
        return UserInfo(
            user.avatar,
            user.birthDate,
            user.isAuthor,
            user.isMember,
            user.phoneNumber,
            user.registerTime,
            user.sex,
            user.signature,
            user.userIdStr,
            user.userName,
            user.vipExpiredTime
        )
    }

    override suspend fun bookShare(book: BookInfo, title: String?): Book {
        // May be null; the Book is still built and returned.
        val userInfo = currentShareUserInfo()

        // Author names are comma-joined, and a null name becomes empty; for example, names "A" and
        // null give "A,". A null authorInfo list gives "".
        val authors = book.authorInfo?.joinToString(",") { it.userName.orEmpty() } ?: ""

        return Book(
            book.bookIdStr,
            book.coverImage,
            book.title,
            authors,
            book.summary,
            book.showDetailPage,
            userInfo,
            title,
            if (book.contentType == 1) "book" else "article"
        )
    }

    override suspend fun markShare(
        bookMark: Bookmark,
        bookInfo: BookInfo
    ): Mark {
        val userInfo = currentShareUserInfo()
        // Same joining rule as bookShare, so a bookmark shared from a BookInfo lists every author.
        val authorName = bookInfo.authorInfo?.joinToString(",") { it.userName.orEmpty() } ?: ""
        return Mark(
            bookMark.bookId,
            bookMark.noteId,
            bookMark.noteTime,
            bookMark.noteType,
            bookMark.userId,
            bookMark.noteContentText,
            bookMark.sourceContentText,
            bookInfo.title,
            authorName,
            userInfo
        )
    }

    override suspend fun markShare(
        bookMark: Bookmark,
        book: io.legado.app.data.entities.Book
    ): Mark {
        val userInfo = currentShareUserInfo()
        // This overload takes the title and author straight from the local Book entity, with no
        // joining.
        return Mark(
            bookMark.bookId,
            bookMark.noteId,
            bookMark.noteTime,
            bookMark.noteType,
            bookMark.userId,
            bookMark.noteContentText,
            bookMark.sourceContentText,
            book.name,
            book.author,
            userInfo
        )
    }

    suspend fun readAllMessages(
        body: MessageReadAllBody
    ) = try {
        // The API result is returned unchanged, or null when the call throws.
        api.recordReadTimeAll(body)
    } catch (e: Exception) {
        null
    }

    suspend fun postBookOperation(
        body: BookOperationBody
    ) = try {
        // Sends the body to addBookOperation and returns its result, or null on an exception.
        api.addBookOperation(body)
    } catch (e: Exception) {
        null
    }

    suspend fun runBookOperation(
        body:  BookOperationBody
    ) = try {
        // Despite the method name, this calls cancelBookOperation with the same body type used by
        // postBookOperation.
        api.cancelBookOperation(body)
    } catch (e: Exception) {
        null
    }

    override fun getReadingActivityRecommendId(): Int? {
        // Read only from the session, with no network call; null when no recommendation is stored.
        return UserSession.readingActivityRecommend?.id
    }

    override suspend fun submitActivityRecommend(activityId: Int): String? {
        return try {
            val response = api.recordActivity(activityId)
            if (response.isSuccessful) {
                val resultCode = response.body()?.resultCode
                // Any non-null result code, whatever its value, clears the session flag; a non-2xx
                // status or an exception leaves it set.
                if (resultCode != null) {
                    UserSession.hasReadingActivityRecommend = false
                }
                resultCode
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun youZanBind( userId: String, token: String?): String? {
        return try {
            // The fields are set after construction; a null token is sent as is.
            val body = YouzanBindBody()
            body.userId = userId
            body.token = token
            val response = api.bindYouzan(body)
            response?.resultCode
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun createOrder(
        payType: Int,
        productType: Int,
        productId: String
    ): CreateOrderData? {
        return try {
            val createOrderBody = CreateOrderBody(
                payType = payType,
                productType = productType,
                productId = productId,
                userId = UserSession.userId!!
            )
            val response = api.createOrder(createOrderBody)
            // isSuccessful is not checked here, so an error status yields null through an empty
            // body.
            response.body()?.data
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun verifyWechatPayment(
        orderNumber: String,
        transactionId: String
    ): String? {
        return try {
            // orderNumber is sent under the orderCode field.
            val verifyWechatPaymentBody = VerifyWechatPaymentBody(
                orderCode = orderNumber,
                transactionId = transactionId
            )
            val response = api.verifyWechatPayment(verifyWechatPaymentBody)
            // Same handling as batchUploadEvents: only a 2xx reply is read for its result code.
            if (response.isSuccessful) {
                response.body()?.resultCode
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    override suspend fun updateUserInfo(configId: Int): String? {
        return try {
            val userConfig = UserConfig(configId)
            // Only userConfig is passed by name; any other constructor parameters keep their
            // defaults.
            val updataUserInfoBody = UpdateUserInfoBody(
                userConfig = userConfig
            )
            val response = api.updateUserInfo(updataUserInfoBody)
            response?.resultCode
        } catch (e: Exception) {
            null
        }
    }

}
