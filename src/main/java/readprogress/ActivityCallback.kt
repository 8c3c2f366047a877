package readprogress

import android.content.Intent
import io.legado.app.data.entities.BookProgress
import io.legado.app.ui.book.read.ReadBookActivity
import session.UserSession

/** A reading-progress row's click (kind 2): opens the reader on the book for the signed-in user. */
class ActivityCallback(private val activity: e.n_2, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val progress = item as BookProgress
        activity.startActivity(
            Intent(activity, ReadBookActivity::class.java).putExtra("bookId", progress.bookIdStr).putExtra("userId", UserSession.userId)
        )
        return Unit
    }
}
