package app.startup

import android.content.Intent
import app.ui.actions.IntentFactory
import cn.belvolix.data.UserInfo
import cn.belvolix.data.web.H5Jump
import host.HostActivity
import io.legado.app.ui.book.bookmark.BookMarkDetailActivity
import io.legado.app.ui.book.read.ReadBookActivity

// The H5 jump's routing for a signed-in user (case 6 of app/book/reader's BookActionHandler bag,
// which can't compile, done in place for OpenH5JumpLambda): page 2 reads the book, page 3 opens
// the note, pages 4 and 5 hand the book id to onAction and onClose.
class H5JumpRoute(
    private val h5Jump: H5Jump,
    private val activity: HostActivity,
    private val onAction: (Any?) -> Unit,
    private val onClose: (Any?) -> Unit,
) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        val params = h5Jump.params ?: return
        when (h5Jump.page_id) {
            2 -> params.bookId?.let { id ->
                activity.startActivity(IntentFactory.create(activity, ReadBookActivity::class.java, "bookId", id).putExtra("userId", userInfo.userIdStr))
            }
            3 -> params.noteId?.let { id ->
                activity.startActivity(Intent(activity, BookMarkDetailActivity::class.java).putExtra("noteId", id))
            }
            4 -> params.bookId?.let(onAction)
            5 -> params.bookId?.let(onClose)
        }
    }
}
