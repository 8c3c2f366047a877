/*
 * Turns a tap into playback or a reader launch, with the branch fixed by the integer action given
 * at construction. Actions 0 to 5 expect a Book. They ask the listener about its readPermission
 * and act only when it answers false inside a MainActivity, building a BookState for the player.
 * Any other action expects a PurchasedBook and dispatches on its detail's contentType. The class
 * is itself an (Any?) -> Unit, so an instance can be passed directly as a click callback.
 */
package app.home.ui

import session.UserSession
import android.content.Intent
import androidx.activity.ComponentActivity
import app.playback.BasePlayerActivity
import app.playback.openPlayer
import app.playback.playMetadataDefault
import base.PlayMode
import cn.belvolix.data.Book
import cn.belvolix.ui.activity.MainActivity
import app.reader.ReaderLocator
import io.legado.app.data.entities.PurchasedBook
import io.legado.app.data.entities.PurchasedBookDetail
import io.legado.app.ui.book.read.ReadBookActivity
import playback.BookState

/**
 * The listener serves two roles. It is a gate whose result for readPermission is cast to Boolean,
 * so it must return one there. It is also a handler for purchased-book ids, and there its result
 * is ignored.
 */
class BookSelectHandler2(
    private val listener: (Any?) -> Any?,
    private val activity: ComponentActivity,
    private val action: Int
) : (Any?) -> Unit {

    /**
     * Action 6 matches no numbered branch, so instances built this way always take the
     * PurchasedBook path.
     */
    constructor(activity: ComponentActivity, listener: (Any?) -> Any?) : this(listener, activity, 6)

    /**
     * message is cast without a check, so its type must fit the action: Book for 0 to 5,
     * PurchasedBook otherwise.
     */
    override fun invoke(message: Any?) {
        when (action) {
            // Actions 0 and 3 key the BookState by bookIdStr alone, while 1, 2 and 5 prefer
            // bookId. With bookId "A" and bookIdStr "B", ourDataId is "B" here but "A" in those
            // branches.
            0 -> {
                val book = message as Book
                // A true answer stops here with nothing played, and non-MainActivity hosts ignore
                // the tap. Past this check the activity is used as a BasePlayerActivity.
                if (!(listener(book.readPermission) as Boolean) && activity is MainActivity) {
                    // Registers the book with the reader host before playback. A null host skips
                    // this step, but playback still starts. The id passed is bookIdStr even where
                    // ourDataId prefers bookId.
                    ReaderLocator.host?.addBook(activity, book.bookIdStr ?: "")
                    (activity as BasePlayerActivity).playFromMetadata(
                        BookState(
                            ourDataId = book.bookIdStr ?: "",
                            streamUrl = book.fileLink ?: "",
                            displayName = book.title ?: "",
                            azSortKey = book.authorInfo?.joinToString(",") { it.userName.orEmpty() } ?: "",
                            displayDuration = book.contentDuration,
                            lastPosition = 0,
                            fileLength = 0,
                            album = book.coverImage,
                        ), PlayMode.DEFAULT_MODE
                    )
                }
            }
            // In every Book branch, author names are joined by commas with a null name as empty,
            // so "X" plus a null name gives "X,". A null author list gives "". Playback starts at
            // position 0 with a zero file length.
            1 -> {
                val book = message as Book
                if (!(listener(book.readPermission) as Boolean) && activity is MainActivity) {
                    ReaderLocator.host?.addBook(activity, book.bookIdStr ?: "")
                    (activity as BasePlayerActivity).playFromMetadata(
                        BookState(
                            ourDataId = book.bookId ?: book.bookIdStr ?: "",
                            streamUrl = book.fileLink ?: "",
                            displayName = book.title ?: "",
                            azSortKey = book.authorInfo?.joinToString(",") { it.userName.orEmpty() } ?: "",
                            displayDuration = book.contentDuration,
                            lastPosition = 0,
                            fileLength = 0,
                            album = book.coverImage,
                        ), PlayMode.DEFAULT_MODE
                    )
                }
            }
            // This is the action used by the video list screen; it behaves like action 1.
            2 -> {
                val book = message as Book
                if (!(listener(book.readPermission) as Boolean) && activity is MainActivity) {
                    ReaderLocator.host?.addBook(activity, book.bookIdStr ?: "")
                    (activity as BasePlayerActivity).playFromMetadata(
                        BookState(
                            ourDataId = book.bookId ?: book.bookIdStr ?: "",
                            streamUrl = book.fileLink ?: "",
                            displayName = book.title ?: "",
                            azSortKey = book.authorInfo?.joinToString(",") { it.userName.orEmpty() } ?: "",
                            displayDuration = book.contentDuration,
                            lastPosition = 0,
                            fileLength = 0,
                            album = book.coverImage,
                        ), PlayMode.DEFAULT_MODE
                    )
                }
            }
            // Same as action 0.
            3 -> {
                val book = message as Book
                if (!(listener(book.readPermission) as Boolean) && activity is MainActivity) {
                    ReaderLocator.host?.addBook(activity, book.bookIdStr ?: "")
                    (activity as BasePlayerActivity).playFromMetadata(
                        BookState(
                            ourDataId = book.bookIdStr ?: "",
                            streamUrl = book.fileLink ?: "",
                            displayName = book.title ?: "",
                            azSortKey = book.authorInfo?.joinToString(",") { it.userName.orEmpty() } ?: "",
                            displayDuration = book.contentDuration,
                            lastPosition = 0,
                            fileLength = 0,
                            album = book.coverImage,
                        ), PlayMode.DEFAULT_MODE
                    )
                }
            }
            // Skips addBook and plays through playMetadataDefault with no PlayMode, passing a
            // callback that opens the player.
            4 -> {
                val book = message as Book
                if (!(listener(book.readPermission) as Boolean) && activity is MainActivity) {
                    (activity as BasePlayerActivity).playMetadataDefault(
                        BookState(
                            ourDataId = book.bookIdStr ?: "",
                            streamUrl = book.fileLink ?: "",
                            displayName = book.title ?: "",
                            azSortKey = book.authorInfo?.joinToString(",") { it.userName.orEmpty() } ?: "",
                            displayDuration = book.contentDuration,
                            lastPosition = 0,
                            fileLength = 0,
                            album = book.coverImage,
                        )
                    ) {
                        (activity as BasePlayerActivity).openPlayer()
                    }
                }
            }
            // Same as actions 1 and 2.
            5 -> {
                val book = message as Book
                if (!(listener(book.readPermission) as Boolean) && activity is MainActivity) {
                    ReaderLocator.host?.addBook(activity, book.bookIdStr ?: "")
                    (activity as BasePlayerActivity).playFromMetadata(
                        BookState(
                            ourDataId = book.bookId ?: book.bookIdStr ?: "",
                            streamUrl = book.fileLink ?: "",
                            displayName = book.title ?: "",
                            azSortKey = book.authorInfo?.joinToString(",") { it.userName.orEmpty() } ?: "",
                            displayDuration = book.contentDuration,
                            lastPosition = 0,
                            fileLength = 0,
                            album = book.coverImage,
                        ), PlayMode.DEFAULT_MODE
                    )
                }
            }
            else -> {
                // bookDetail may be null. A null detail, a null contentType or a value outside 1
                // to 4 matches no case, and the tap does nothing.
                val purchasedBook = message as PurchasedBook
                val bookDetail: PurchasedBookDetail? = purchasedBook.book
                when {
                    // The non-null test smart-casts bookDetail, so the later checks and calls need
                    // no safe calls.
                    bookDetail?.contentType != null && bookDetail.contentType == 1 -> {
                        // Type 1 opens the reader with the book id and the session's userId,
                        // without consulting the listener.
                        activity.startActivity(Intent(activity, ReadBookActivity::class.java).putExtra("bookId", bookDetail.bookIdStr).putExtra("userId", UserSession.userId))
                    }
                    bookDetail?.contentType != null && bookDetail.contentType == 2 -> {
                        // Types 2 to 4 all pass the id to the listener and drop its result; a null
                        // bookIdStr skips the call.
                        bookDetail.bookIdStr?.let { listener(it) }
                    }
                    bookDetail?.contentType != null && bookDetail.contentType == 3 -> {
                        bookDetail.bookIdStr?.let { listener(it) }
                    }
                    bookDetail?.contentType != null && bookDetail.contentType == 4 -> {
                        bookDetail.bookIdStr?.let { listener(it) }
                    }
                }
            }
        }
    }
}
