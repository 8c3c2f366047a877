/*
 * For a non-null comment, notifies the listener if one is set and inserts the comment at index 0
 * of the adapter; a null comment is ignored.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.BookComment

class ReplyCommentClickHandler(private val replyListener: BookMarkDialog.ReplyListener?, private val adapter: Lazy<ReplayItemAdapter>) : Function1<BookComment?, Unit> {
    override fun invoke(comment: BookComment?) {
        if (comment != null) {
            replyListener?.addComment()
            adapter.value.addItemAt(0, comment)
        }
    }
}
