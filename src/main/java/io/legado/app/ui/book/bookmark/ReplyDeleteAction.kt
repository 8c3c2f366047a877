/*
 * When the user confirms, tells the optional reply listener and removes the row at the stored
 * position; a refusal does nothing.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.ui.book.bookmark.BookMarkDialog.ReplyListener

class ReplyDeleteAction(private val replyListener: ReplyListener?, private val position: Int, private val adapter: Lazy<ReplayItemAdapter>) : Function1<Boolean, Unit> {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            replyListener?.deleteComment()
            // Reading value builds the adapter if it has not been built yet.
            adapter.value.removeItem(position)
        }
    }
}
