/*
 * Runs with an updated bookmark for a fixed list position. It replaces that adapter item, removes
 * the bookmark through the view model, and then sends a broadcast with status 1 so that any
 * listener refreshes the comment list.
 */
package io.legado.app.ui.book.bookmark

import android.app.PendingIntent
import android.content.Intent
import androidx.activity.ComponentActivity
import io.legado.app.data.entities.Bookmark

internal class CommentListBroadcastCallback(private val position: Int,
                                            private val ac: ComponentActivity,
                                            private val adapterDelegate: Lazy<CommentListAdapter>,
                                            private val viewModelDelegate: Lazy<MarkViewModel>) : (Bookmark) -> Unit {

    override fun invoke(bookMark: Bookmark) {
        // Both Lazy values are resolved here on first use, so the adapter and view model need not
        // exist when the callback is built.
        adapterDelegate.value.updateItem(position, bookMark)
        viewModelDelegate.value.removeBookmark(bookMark)
        // 通知一个广播框刷新评论列表
        val intent = Intent("com.duku.comment_list").apply {
            putExtra("status", 1)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this action and
        // replaces its extras.
        PendingIntent.getBroadcast(
            ac, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        ).send()
    }
}
