/*
 * Keeps a bookmark's comment count in step with replies: each callback shifts the count by one,
 * saves the bookmark through the activity's view model, refreshes the count shown by the activity,
 * then posts an event so other screens reload.
 */
package io.legado.app.ui.book.bookmark

import com.jeremyliao.liveeventbus.LiveEventBus
import io.legado.app.data.entities.Bookmark

internal class BookmarkReplyListener(val bookmark: Bookmark,
                            val activity: BookMarkDetailActivity) : BookMarkDialog.ReplyListener {
    override fun addComment() {
        bookmark.commentCount += 1
        activity.viewModel.execute(block = SaveBookmarkSuspendLambda(bookmark))
        activity.updateCommentCount(bookmark)
        // 通知评论数有变
        LiveEventBus.get<String>("bookmarkDetailChanged").post("BookMarkDetailActivity")
    }

    override fun deleteComment() {
        bookmark.commentCount -= 1
        activity.viewModel.execute(block = SaveBookmarkSuspendLambda(bookmark))
        activity.updateCommentCount(bookmark)
        // 通知评论数有变
        LiveEventBus.get<String>("bookmarkDetailChanged").post("BookMarkDetailActivity")
    }
}
