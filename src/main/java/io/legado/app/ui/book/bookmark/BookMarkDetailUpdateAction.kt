/*
 * Refreshes the activity's like state from the updated bookmark, marks the held bookmark published
 * inside a view-model task, then posts to the bookmarkDetailChanged bus.
 */
package io.legado.app.ui.book.bookmark

import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.data.entities.Bookmark

class BookMarkDetailUpdateAction(private val activity: BookMarkDetailActivity,private val bookMark: Bookmark) : Function1<Bookmark, Unit> {
    override fun invoke(updated: Bookmark) {
        activity.updateLikeStatus(updated)
        activity.viewModel.execute {
            bookMark.isPublished = true
            UpdateBookmarkAction(bookMark)
        }
        // The post goes out at once and does not wait for the task above.
        LiveEventBus.get<String>("bookmarkDetailChanged").post("BookMarkDetailActivity")
    }
}
