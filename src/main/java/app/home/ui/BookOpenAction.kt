package app.home.ui

import session.UserSession
import app.support.createIntent
import cn.belvolix.ui.activity.MainActivity
import e.n_2
import io.legado.app.ui.book.read.ReadBookActivity
import kotlin.jvm.internal.Lambda

/**
 * Opens a book in the reader at a marked chapter position.
 * Every [kind] opens the book the same way.
 */
class BookOpenAction(
    @JvmField val activity: n_2,
    @JvmField val kind: Int,
) : Lambda<Unit>(3), Function3<String, Int, Int, Unit> {
    override fun invoke(bookId: String, chapterIndex: Int, chapterPos: Int) {
        val host = activity
        // Any host other than MainActivity makes the call do nothing.
        if (host is MainActivity) {
            // The extras carry the chapter index and position plus the session's current user id,
            // read at call time.
            host.startActivity(
                createIntent(host, ReadBookActivity::class.java, "bookId", bookId)
                    .putExtra("markChapterIndex", chapterIndex)
                    .putExtra("marChapterPos", chapterPos)
                    .putExtra("userId", UserSession.userId)
            )
        }
    }
}
