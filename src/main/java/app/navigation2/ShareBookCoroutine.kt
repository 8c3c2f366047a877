/*
 * Gathers book and user data for a poster share, then opens BookShareImgActivity with the result.
 * Passed-in AudioBookInfo is first mapped to BookInfo, and the user comes from UserSession.
 * Whichever of the two is still missing is loaded from the repository's api, and when both are
 * missing they load in parallel. The gathered values are then flattened into a Parcelable Book
 * that is put on the launch intent.
 */
package app.navigation2

import android.content.Intent
import androidx.activity.ComponentActivity
import session.UserSession
import cn.belvolix.data.UserInfo
import com.torsanix.music.db.entities.AudioBookInfo
import io.legado.app.data.entities.Author
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.Category
import io.legado.app.data.entities.share.Book
import io.legado.app.share.img.BookShareImgActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import io.legado.app.data.entities.share.UserInfo as ShareUserInfo

class ShareBookCoroutine(
    private val bookInfo: AudioBookInfo?,
    private val service: AppRepository,
    private val bookId: String,
    private val activity: ComponentActivity,
) {
    /**
     * The mapping is field by field, with nulls in the positions AudioBookInfo has no source for.
     * Author and category lists are mapped item by item, and a null list stays null.
     */
    private fun AudioBookInfo.toBookInfo(): BookInfo = BookInfo(
        null,
        articleDetail,
        null,
        null,
        authorInfo?.map { Author(it.userId, it.userName) },
        bookIdStr,
        categoryInfo?.map {
            Category(it.secondCategoryId, it.secondCategoryName, it.coverImage, it.description, it.cardSize)
        },
        contentDuration,
        contentType,
        coverImage,
        shareImage,
        createdTime,
        description,
        favoriteStatus,
        fileLink,
        firstCategoryId,
        firstPublishTime,
        hideNoteStatus,
        opUser,
        previewTitle,
        previewType,
        secondCategoryId,
        status,
        subTitle,
        summary,
        title,
        updatedTime,
        readStatus,
        subscribeStatus,
        showDetailPage,
        shareScope,
        youzanDetailUrl,
    )

    /**
     * The caller's scope is needed so the two async loads run as its children. The API calls here
     * are not wrapped in try, so any exception ends run before the activity starts.
     */
    suspend fun run(coroutineScope: CoroutineScope) {
        var bookInfo = this.bookInfo?.toBookInfo()
        var userInfo: UserInfo? = UserSession.userInfo
        // Load only what is missing; when both are missing, load them in parallel.
        if (userInfo != null) {
            if (bookInfo == null) {
                // Only the book is missing, so just it is fetched.
                bookInfo = service.api.bookInfo(bookId, false, false, false)?.data
            }
        } else if (bookInfo != null) {
            // Only the user is missing, so just it is fetched.
            userInfo = service.api.getUserInfoDirect()?.data
        } else {
            // Both are missing, so both loads start before either is awaited and run concurrently.
            // An exception in either is rethrown by its await.
            val deferredUserInfo = coroutineScope.async {
                FetchUserInfo(service)()
            }
            val deferredBookInfo = coroutineScope.async {
                FetchBookInfo(service)(bookId)
            }
            userInfo = deferredUserInfo.await()
            bookInfo = deferredBookInfo.await()
        }

        // Book is built even when both lookups gave null. Missing fields then become null, the
        // author string becomes "", and flags become 0.
        val book =
            Book(
                bookInfo?.bookIdStr,
                bookInfo?.shareImage ?: bookInfo?.coverImage,
                bookInfo?.title,
                bookInfo?.authorInfo?.joinToString(",") { it.userName.orEmpty() } ?: "",
                bookInfo?.summary,
                bookInfo?.showDetailPage ?: 0,
                ShareUserInfo(
                    userInfo?.avatar,
                    userInfo?.birthDate,
                    userInfo?.isAuthor ?: 0,
                    userInfo?.isMember ?: 0,
                    userInfo?.phoneNumber,
                    userInfo?.registerTime,
                    userInfo?.sex,
                    userInfo?.signature,
                    userInfo?.userIdStr,
                    userInfo?.userName,
                    userInfo?.vipExpiredTime
                ),
                contentType =
                    if (bookInfo?.contentType == 1) {
                        "book"
                    } else {
                        "article"
                    }
            )
        activity.startActivity(Intent(activity, BookShareImgActivity::class.java).apply {
            // The NEW_TASK flag lets the start succeed whatever kind of context is used.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The cast selects the Parcelable overload of putExtra.
            putExtra("book", book as android.os.Parcelable)
        })
    }
}
