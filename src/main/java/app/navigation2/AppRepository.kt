/*
 * Wraps calls on a ReadingApi so that each fetch returns only the payload, or null when the call
 * throws or gives no response. It also implements ReaderHost: adding a book runs in the activity's
 * lifecycle scope, and the comment list opens a dialog. The WeChat share dialog is built from the
 * session's cached share event, or from the given book info when there is none. The dialog gets
 * two click listeners, and the image listener is handed this repository so it can make further API
 * calls later.
 */
package app.navigation2

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.api.ReadingApi
import app.playback.ReaderHost
import cn.belvolix.data.ReadingHistory as ReadingHistory2
import session.UserSession
import com.torsanix.music.db.entities.AudioBookInfo
import com.torsanix.music.db.entities.AudioCollectBody
import com.torsanix.music.db.entities.ShareEvent
import io.legado.app.share.WxShareDialog
import io.legado.app.ui.book.bookmark.BookMarkDialog
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.launch

class AppRepository(
    api: ReadingApi,
) : ReaderHost {
    val api: ReadingApi = api

    /**
     * The history is sent through addOrUpdateHistory and the response's data is returned. A thrown
     * exception and a null response both end as null.
     */
    suspend fun fetchText(history: ReadingHistory2): String? {
        try {
            val result = api.addOrUpdateHistory(history)
            return result?.data
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun fetchBookShareData(
        bookId: String,
        type: Int,
    ): ReadingHistory2? {
        try {
            val result = api.getHistoryDetail(bookId, type)
            return result?.data
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * The three boolean flags are fixed here, so every caller gets the same kind of lookup.
     */
    suspend fun fetchAudioBookInfo(bookId: String): AudioBookInfo? {
        try {
            val response = api.getAudioBookInfo(bookId, false, true, false)
            return response?.data
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Unlike the other fetches, this one returns the response's resultCode rather than its data.
     */
    suspend fun submitCollect(body: AudioCollectBody): String? {
        try {
            val result = api.addOrUpdateAudioFavorite(body)
            return result?.resultCode
        } catch (e: Exception) {
            return null
        }
    }

    override fun addBook(
        activity: ComponentActivity,
        bookId: String,
    ) {
        val lifecycleScope = activity.lifecycleScope
        // The job belongs to the activity's lifecycleScope, so it is cancelled when the activity
        // is destroyed. fetchText is passed as a function reference so AddBookCoroutine can call
        // it.
        lifecycleScope.launch(X8.H_2.b) {
            AddBookCoroutine(::fetchText, bookId).run()
        }
    }

    fun showWxShare(
        activity: ComponentActivity,
        bookId: String?,
        bookInfo: AudioBookInfo?,
        bookTitle: String?,
    ) {
        // When bookId is null or empty, nothing is shown.
        if (!bookId.isNullOrEmpty()) {
            // A share event cached in UserSession takes precedence, and bookInfo is only read when
            // the session has none.
            val shareEvent =
                UserSession.shareEvent
                    ?: run {
                        // A missing prefix or id becomes "", so prefix "s/" with id "42" gives
                        // "s/42", and a missing prefix gives just "42".
                        val shareUrl =
                            (UserSession.configData?.bookSharePrefix ?: "") + (bookInfo?.bookIdStr ?: "")
                        // Authors are joined with commas and null names count as empty, so names
                        // A, null and B give "A,,B".
                        val shareFrom = bookInfo?.authorInfo?.joinToString(",") {
                            it.userName.orEmpty()
                        } ?: ""
                        ShareEvent(
                            bookInfo?.title ?: "",
                            bookInfo?.summary ?: "",
                            bookInfo?.shareImage ?: bookInfo?.coverImage ?: "",
                            shareUrl,
                            shareFrom,
                            bookInfo?.favoriteStatus ?: 0,
                            bookInfo?.shareScope ?: 0,
                        )
                    }
            val wxShareDialog = WxShareDialog.getInstance()
            // The title is wrapped in 《》 and followed directly by the author names, so T with
            // authors A,B gives 《T》A,B. A null title gives "".
            val shareTitle = shareEvent.title?.run {
                "《$this》" + shareEvent.authorNames
            } ?: ""
            // The user id is appended after a slash, so "s/42" with user 7 becomes "s/42/7". A
            // null pageUrl gives "".
            val pageUrl = shareEvent.pageUrl?.run {
                "$this/" + UserSession.userId
            } ?: ""
            val message = shareEvent.desc ?: ""
            val imgUrl = shareEvent.imgUrl ?: ""
            // The summary is the title, a Chinese full stop, and then the page URL after the
            // dialog's appendOsNameToUrl.
            val shareSummary = (shareEvent.title ?: "") + "。" + wxShareDialog.appendOsNameToUrl(pageUrl)

            // Both listeners receive the same user-specific pageUrl that the dialog shares.
            wxShareDialog.showWxShareDialog(
                activity,
                shareTitle,
                message,
                pageUrl,
                imgUrl,
                shareSummary,
                false,
                "",
                "",
                false,
                0,
                ShareClickListener(
                    pageUrl,
                    bookId,
                    bookTitle.orEmpty(),
                ),
                ImgShareClickListener(pageUrl, bookId, bookTitle, activity, bookInfo, this)
            )
        }
    }

    override fun showCommentList(
        activity: ComponentActivity,
        bookId: String,
    ) {
        BookMarkDialog.getInstance().showCommentListDialog(activity, bookId)
    }

    fun showToast(
        context: Context,
        message: String?,
    ) {
        context.toastOnUi(message)
    }
}
