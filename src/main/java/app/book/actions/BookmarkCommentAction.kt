/*
 * Opens the bookmark dialog's comment editor on the host activity and passes it the stored comment
 * string.
 */
package app.book.actions

import host.HostActivity
import io.legado.app.ui.book.bookmark.BookMarkDialog

internal class BookmarkCommentAction(
    private val context: HostActivity,
    private val comment: String
) : () -> Unit {
    override fun invoke() {
        BookMarkDialog.getInstance().openEditComment(context, comment)
    }
}
