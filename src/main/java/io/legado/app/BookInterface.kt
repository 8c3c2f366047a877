package io.legado.app

import android.content.Context
import io.legado.app.data.entities.BatchEventBody
import io.legado.app.data.entities.BookComment
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.BookNotes
import io.legado.app.data.entities.BookNotesList
import io.legado.app.data.entities.BookProgress
import io.legado.app.data.entities.Bookmark
import io.legado.app.data.entities.CollectBody
import io.legado.app.data.entities.CommentList
import io.legado.app.data.entities.CreateOrderData
import io.legado.app.data.entities.NoteData
import io.legado.app.data.entities.NotesBody
import io.legado.app.data.entities.share.Book
import io.legado.app.data.entities.share.Mark
import java.io.File

/**
 * What the reader asks of the app: the backend calls that BookInterfaceImpl makes, and the page
 * turns that the main activity's media keys send.
 */
interface BookInterface {
    suspend fun upload(file: File): String?
    suspend fun bookInfo(bookId: String, needDetail: Boolean, needQuote: Boolean, versionLogNum: Boolean): BookInfo?
    suspend fun uploadBookProgress(book: BookProgress): String?
    suspend fun getBookProgress(bookId: String, sourceType: Int): BookProgress?
    suspend fun getBookNotes(bookId: String, pageNum: Int, pageSize: Int, overCopyrightWarning: Boolean): BookNotesList?
    suspend fun noteShow(noteId: String, sourceType: Int): String?
    suspend fun addComment(authordId: String, contentId: String, comment: String, authorName: String, module: String): BookComment?
    suspend fun deleteComment(commentId: String): String?
    suspend fun deleteNote(noteId: String): String?
    suspend fun noteDetail(noteId: String): NoteData?
    suspend fun addOrEditNotes(notesBody: NotesBody): BookNotes?
    suspend fun uploadImageToOSS(context: Context, file: File, uploadType: Int): String?
    suspend fun batchUploadEvents(batchEventBody: BatchEventBody): String?
    suspend fun collect(collectBody: CollectBody): String?
    suspend fun commentPage(sourceType: String, sourceId: String): CommentList?
    suspend fun like(dynamicId: Int, userId: String, likeType: String): String?
    suspend fun bookShare(book: BookInfo, title: String?): Book
    suspend fun markShare(bookMark: Bookmark, bookInfo: BookInfo): Mark
    suspend fun markShare(bookMark: Bookmark, book: io.legado.app.data.entities.Book): Mark
    fun getReadingActivityRecommendId(): Int?
    suspend fun submitActivityRecommend(activityId: Int): String?
    suspend fun youZanBind(userId: String, token: String?): String?
    suspend fun createOrder(payType: Int, productType: Int, productId: String): CreateOrderData?
    suspend fun verifyWechatPayment(orderNumber: String, transactionId: String): String?
    suspend fun updateUserInfo(configId: Int): String?

    /** Turns the open book back one page; a side with no reader open has nothing to turn. */
    suspend fun prevPage() {}

    /** Turns the open book on one page; a side with no reader open has nothing to turn. */
    suspend fun nextPage() {}
}
