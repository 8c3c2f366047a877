/*
 * Runs one of many book actions on a hosting activity, with the action picked by a caseIndex that
 * is fixed when the handler is built. The actions are: playing a book through the activity's
 * player, opening the reader screen by id, sharing, showing comments, or finishing the activity.
 * The single argument's type depends on the case (BookDetail, Book, BookInfo, String or Number)
 * and is cast unchecked, so each caseIndex must be paired with callers that pass the matching
 * type. Most branches act only when the activity is a MainActivity. Calls through
 * ReaderLocator.bridge are skipped when it is null.
 */
package app.book.actions

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.book.list.AuthorNameKey
import app.home.ui.AuthorKeyLambda
import app.home.ui.BookShareLauncher
import app.navigation2.AppRepository as ReaderBridgeImpl
import app.reader.ReaderLocator
import app.ui.actions.IntentFactory
import app.dispatch.data.model.PlaybackTarget as PlayMetadata
import app.playback.BasePlayerActivity
import app.playback.BooleanCallback
import session.UserSession
import cn.belvolix.data.Book
import cn.belvolix.ui.activity.MainActivity
import com.torsanix.music.db.entities.AudioAuthor
import com.torsanix.music.db.entities.AudioBookInfo
import com.torsanix.music.db.entities.AudioCategory
import com.torsanix.music.db.entities.ShareEvent
import io.legado.app.data.entities.BookDetail
import io.legado.app.data.entities.BookInfo
import io.legado.app.ui.book.read.ReadBookActivity
import kotlinx.coroutines.launch
import app.playback.playMetadataDefault

/**
 * activity is the host every branch works on; because caseIndex never changes, one instance always
 * performs the same action.
 */
class BookActionHandler(
    val activity: ComponentActivity,
    val caseIndex: Int
) : (Any?) -> Unit {

    /**
     * p1's runtime type must match the branch: a mismatched type, or null where a non-null type is
     * cast, throws before any side effect.
     */
    override fun invoke(p1: Any?) {
        val detail = p1
        val act = activity
        // Indices 2, 4, 5, 8, 9, 11, 13, 14, 15, 18, 25 and any unlisted value all open the reader
        // the same way. The playback branches differ in source type, author formatter, id rule and
        // the number given to BookmarkDeleteCallback.
        when (caseIndex) {
            0 -> {
                // This bare cast is kept only for its smart cast, so detail is a BookDetail for
                // the rest of the branch, or the call throws.
                detail as BookDetail
                // Hosts that are not a MainActivity get no playback at all. Null id, link and
                // title become empty strings. Authors are joined with commas, so two authors give
                // "A,B" and a null list gives "". The two 0L arguments are passed as constants.
                if (act is MainActivity) {
                    (act as BasePlayerActivity).playMetadataDefault(
                        PlayMetadata(
                            detail.bookIdStr ?: "",
                            detail.fileLink ?: "",
                            detail.title ?: "",
                            detail.authorInfo?.joinToString(",", transform = BookMetaMapper.authorLabelAlt) ?: "",
                            detail.contentDuration,
                            0L,
                            0L,
                            detail.coverImage
                        ),
                        BookmarkDeleteCallback(act, 0)
                    )
                }
            }
            // Listen-style playback: the bridge is told first, then the activity plays the book.
            1 -> {
                detail as BookDetail
                // startListen is skipped when ReaderLocator.bridge is null, but playback below
                // still runs. A non-null bridge of another type makes the cast throw.
                if (act is MainActivity) {
                    (ReaderLocator.bridge as ReaderBridgeImpl?)?.startListen(act, detail.bookIdStr ?: "")
                    // Unlike the default-play branches, this calls playMetadata directly on
                    // MainActivity with the shared BooleanCallback.ON_RESULT_NOTED rather than a
                    // per-case BookmarkDeleteCallback.
                    act.playMetadata(
                        PlayMetadata(
                            detail.bookIdStr ?: "",
                            detail.fileLink ?: "",
                            detail.title ?: "",
                            detail.authorInfo?.joinToString(",", transform = BookMetaMapper.authorLabelExtra) ?: "",
                            detail.contentDuration,
                            0L,
                            0L,
                            detail.coverImage
                        ),
                        BooleanCallback.ON_RESULT_NOTED
                    )
                }
            }
            // Reader launch: the id goes in as the bookId extra, together with the current
            // UserSession.userId.
            2 -> {
                // The id is not checked here, so an empty string is passed on as it is.
                val id = detail as String
                if (act is MainActivity) {
                    act.startActivity(
                        IntentFactory.createIntent(act, ReadBookActivity::class.java, "bookId", id)
                            .putExtra("userId", UserSession.userId)
                    )
                }
            }
            // Sharing from a BookInfo. Unlike most branches it does not require a MainActivity.
            3 -> {
                val info = detail as BookInfo
                // The whole share path, including shareEvent and the sheet, is skipped when
                // configData or its bookSharePrefix is null. The link is the prefix followed by
                // bookIdStr, so "s/" and "42" give "s/42". The image falls back from shareImage to
                // coverImage to an empty string.
                UserSession.configData?.bookSharePrefix?.let { prefix ->
                    UserSession.shareEvent = ShareEvent(
                        info.title ?: "",
                        info.summary ?: "",
                        info.shareImage ?: info.coverImage ?: "",
                        prefix + (info.bookIdStr ?: ""),
                        info.authorInfo?.joinToString(",", transform = BookMetaMapper.userNameOf) ?: "",
                        info.favoriteStatus,
                        info.shareScope
                    )
                    // Each category keeps only its second-level id and name, plus cover,
                    // description and card size. A null category list stays null rather than
                    // empty.
                    val categories = info.categoryInfo?.map {
                        AudioCategory(it.secondCategoryId, it.secondCategoryName, it.coverImage, it.description, it.cardSize)
                    }
                    val articleDetail = info.articleDetail
                    // Authors are reduced to id and name, and the result is null when authorInfo
                    // is null.
                    val authors = info.authorInfo?.map { AudioAuthor(it.userId, it.userName) }
                    // The constructor is positional, so the argument order must match
                    // AudioBookInfo's parameters. The first, third and fourth slots are passed as
                    // null. The object is built after shareEvent is set and is handed to
                    // showShareSheet with the literal "book".
                    val audioBookInfo = AudioBookInfo(
                        null,
                        articleDetail,
                        null,
                        null,
                        authors,
                        info.bookIdStr,
                        categories,
                        info.contentDuration,
                        info.contentType,
                        info.coverImage,
                        info.shareImage,
                        info.createdTime,
                        info.description,
                        info.favoriteStatus,
                        info.fileLink,
                        info.firstCategoryId,
                        info.firstPublishTime,
                        info.hideNoteStatus,
                        info.opUser,
                        info.previewTitle,
                        info.previewType,
                        info.secondCategoryId,
                        info.status,
                        info.subTitle,
                        info.summary,
                        info.title,
                        info.updatedTime,
                        info.readStatus,
                        info.subscribeStatus,
                        info.showDetailPage,
                        info.shareScope,
                        info.youzanDetailUrl
                    )
                    (ReaderLocator.bridge as ReaderBridgeImpl?)?.showShareSheet(act, info.bookIdStr, audioBookInfo, "book")
                }
            }
            // Same reader launch as case 2.
            4 -> {
                val id = detail as String
                if (act is MainActivity) {
                    act.startActivity(
                        IntentFactory.createIntent(act, ReadBookActivity::class.java, "bookId", id)
                            .putExtra("userId", UserSession.userId)
                    )
                }
            }
            // Same reader launch as case 2.
            5 -> {
                val id = detail as String
                if (act is MainActivity) {
                    act.startActivity(
                        IntentFactory.createIntent(act, ReadBookActivity::class.java, "bookId", id)
                            .putExtra("userId", UserSession.userId)
                    )
                }
            }
            // Share from a Book, with no MainActivity check.
            6 -> {
                val book = detail as Book
                // BookShareLauncher runs as a coroutine in the activity's lifecycleScope, so it is
                // cancelled if the activity's lifecycle is destroyed before it finishes.
                act.lifecycleScope.launch(block = BookShareLauncher(book, act))
            }
            // Book-based default play, built like case 0 but with the AUTHOR_SELECTOR_2 formatter
            // and BookmarkDeleteCallback number 1.
            7 -> {
                val book = detail as Book
                if (act is MainActivity) {
                    (act as BasePlayerActivity).playMetadataDefault(
                        PlayMetadata(
                            book.bookIdStr ?: "",
                            book.fileLink ?: "",
                            book.title ?: "",
                            book.authorInfo?.joinToString(",", transform = AuthorKeyLambda.AUTHOR_SELECTOR_2) ?: "",
                            book.contentDuration,
                            0L,
                            0L,
                            book.coverImage
                        ),
                        BookmarkDeleteCallback(act, 1)
                    )
                }
            }
            // Same reader launch as case 2.
            8 -> {
                val id = detail as String
                if (act is MainActivity) {
                    act.startActivity(
                        IntentFactory.createIntent(act, ReadBookActivity::class.java, "bookId", id)
                            .putExtra("userId", UserSession.userId)
                    )
                }
            }
            // Same reader launch as case 2.
            9 -> {
                val id = detail as String
                if (act is MainActivity) {
                    act.startActivity(
                        IntentFactory.createIntent(act, ReadBookActivity::class.java, "bookId", id)
                            .putExtra("userId", UserSession.userId)
                    )
                }
            }
            // Default play as in case 7, with AUTHOR_SELECTOR_6 and callback number 2.
            10 -> {
                val book = detail as Book
                if (act is MainActivity) {
                    (act as BasePlayerActivity).playMetadataDefault(
                        PlayMetadata(
                            book.bookIdStr ?: "",
                            book.fileLink ?: "",
                            book.title ?: "",
                            book.authorInfo?.joinToString(",", transform = AuthorKeyLambda.AUTHOR_SELECTOR_6) ?: "",
                            book.contentDuration,
                            0L,
                            0L,
                            book.coverImage
                        ),
                        BookmarkDeleteCallback(act, 2)
                    )
                }
            }
            // Same reader launch as case 2.
            11 -> {
                val id = detail as String
                if (act is MainActivity) {
                    act.startActivity(
                        IntentFactory.createIntent(act, ReadBookActivity::class.java, "bookId", id)
                            .putExtra("userId", UserSession.userId)
                    )
                }
            }
            // Default play as in case 7, with AUTHOR_SELECTOR_8 and callback number 3.
            12 -> {
                val book = detail as Book
                if (act is MainActivity) {
                    (act as BasePlayerActivity).playMetadataDefault(
                        PlayMetadata(
                            book.bookIdStr ?: "",
                            book.fileLink ?: "",
                            book.title ?: "",
                            book.authorInfo?.joinToString(",", transform = AuthorKeyLambda.AUTHOR_SELECTOR_8) ?: "",
                            book.contentDuration,
                            0L,
                            0L,
                            book.coverImage
                        ),
                        BookmarkDeleteCallback(act, 3)
                    )
                }
            }
            // Same reader launch as case 2.
            13 -> {
                val id = detail as String
                if (act is MainActivity) {
                    act.startActivity(
                        IntentFactory.createIntent(act, ReadBookActivity::class.java, "bookId", id)
                            .putExtra("userId", UserSession.userId)
                    )
                }
            }
            // Same reader launch as case 2.
            14 -> {
                val id = detail as String
                if (act is MainActivity) {
                    act.startActivity(
                        IntentFactory.createIntent(act, ReadBookActivity::class.java, "bookId", id)
                            .putExtra("userId", UserSession.userId)
                    )
                }
            }
            // Same reader launch as case 2.
            15 -> {
                val id = detail as String
                if (act is MainActivity) {
                    act.startActivity(
                        IntentFactory.createIntent(act, ReadBookActivity::class.java, "bookId", id)
                            .putExtra("userId", UserSession.userId)
                    )
                }
            }
            // From here the Book branches play bookId and fall back to bookIdStr only when bookId
            // is null. A book with bookId "7" and bookIdStr "x7" plays as "7". This branch uses
            // AUTHOR_NAME and callback number 7.
            16 -> {
                val book = detail as Book
                if (act is MainActivity) {
                    (act as BasePlayerActivity).playMetadataDefault(
                        PlayMetadata(
                            book.bookId ?: book.bookIdStr ?: "",
                            book.fileLink ?: "",
                            book.title ?: "",
                            book.authorInfo?.joinToString(",", transform = AuthorNameKey.AUTHOR_NAME) ?: "",
                            book.contentDuration,
                            0L,
                            0L,
                            book.coverImage
                        ),
                        BookmarkDeleteCallback(act, 7)
                    )
                }
            }
            // Listen-style play as in case 1, but for a Book and with AUTHOR_BIO.
            17 -> {
                val book = detail as Book
                // startListen is given bookIdStr while the played id prefers bookId, so the two
                // match only when bookId is null or equal to bookIdStr.
                if (act is MainActivity) {
                    (ReaderLocator.bridge as ReaderBridgeImpl?)?.startListen(act, book.bookIdStr ?: "")
                    act.playMetadata(
                        PlayMetadata(
                            book.bookId ?: book.bookIdStr ?: "",
                            book.fileLink ?: "",
                            book.title ?: "",
                            book.authorInfo?.joinToString(",", transform = AuthorNameKey.AUTHOR_BIO) ?: "",
                            book.contentDuration,
                            0L,
                            0L,
                            book.coverImage
                        ),
                        BooleanCallback.ON_RESULT_NOTED
                    )
                }
            }
            // Same reader launch as case 2.
            18 -> {
                val id = detail as String
                if (act is MainActivity) {
                    act.startActivity(
                        IntentFactory.createIntent(act, ReadBookActivity::class.java, "bookId", id)
                            .putExtra("userId", UserSession.userId)
                    )
                }
            }
            // Default play as in case 16, with AUTHOR_TAG and callback number 8.
            19 -> {
                val book = detail as Book
                if (act is MainActivity) {
                    (act as BasePlayerActivity).playMetadataDefault(
                        PlayMetadata(
                            book.bookId ?: book.bookIdStr ?: "",
                            book.fileLink ?: "",
                            book.title ?: "",
                            book.authorInfo?.joinToString(",", transform = AuthorNameKey.AUTHOR_TAG) ?: "",
                            book.contentDuration,
                            0L,
                            0L,
                            book.coverImage
                        ),
                        BookmarkDeleteCallback(act, 8)
                    )
                }
            }
            // Listen-style play as in case 17, with AUTHOR_COUNT, and startListen again receives
            // bookIdStr.
            20 -> {
                val book = detail as Book
                if (act is MainActivity) {
                    (ReaderLocator.bridge as ReaderBridgeImpl?)?.startListen(act, book.bookIdStr ?: "")
                    act.playMetadata(
                        PlayMetadata(
                            book.bookId ?: book.bookIdStr ?: "",
                            book.fileLink ?: "",
                            book.title ?: "",
                            book.authorInfo?.joinToString(",", transform = AuthorNameKey.AUTHOR_COUNT) ?: "",
                            book.contentDuration,
                            0L,
                            0L,
                            book.coverImage
                        ),
                        BooleanCallback.ON_RESULT_NOTED
                    )
                }
            }
            // The argument must be a Number, or the cast throws before the activity is finished.
            21 -> {
                (detail as Number).toInt()
                // finish runs on any ComponentActivity, with no MainActivity check.
                act.finish()
            }
            // Opens the comment list for the id through the bridge on any activity type. Nothing
            // happens when the bridge is null.
            22 -> {
                val id = detail as String
                (ReaderLocator.bridge as ReaderBridgeImpl?)?.showCommentList(act, id)
            }
            // Same comment-list call as case 22.
            23 -> {
                val id = detail as String
                (ReaderLocator.bridge as ReaderBridgeImpl?)?.showCommentList(act, id)
            }
            // Same as case 21: a Number argument is required, then the activity finishes.
            24 -> {
                (detail as Number).toInt()
                act.finish()
            }
            // Same reader launch as case 2.
            25 -> {
                val id = detail as String
                if (act is MainActivity) {
                    act.startActivity(
                        IntentFactory.createIntent(act, ReadBookActivity::class.java, "bookId", id)
                            .putExtra("userId", UserSession.userId)
                    )
                }
            }
            else -> {
                // Unlisted indices fall through to the reader launch, so an out-of-range caseIndex
                // still expects a String argument.
                val id = detail as String
                if (act is MainActivity) {
                    act.startActivity(
                        IntentFactory.createIntent(act, ReadBookActivity::class.java, "bookId", id)
                            .putExtra("userId", UserSession.userId)
                    )
                }
            }
        }
    }
}
