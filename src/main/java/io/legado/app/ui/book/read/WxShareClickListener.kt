/*
 * Tracks a share of the open book, labelling position 0 one way and every other position the other
 * way; without a book id nothing is tracked.
 */
package io.legado.app.ui.book.read

import cn.belvolix.tracker.EventTracker
import io.legado.app.model.ReadBook
import io.legado.app.share.WxShareDialog

class WxShareClickListener : WxShareDialog.OnShareClickListener {
    override fun onShareClick(position: Int) {
        ReadBook.book?.bookId
        val bookId = ReadBook.book?.bookId
        bookId?.let {
            val type = if (position == 0) "微信" else "朋友圈"
            EventTracker.trackShare(it, type, "book")
        }
    }
}
