/*
 * Handles the result of a comment removal. Only when removed is true does it drop the item at the
 * stored position and broadcast status 1 so that the comment list refreshes. When removed is
 * false, nothing changes.
 */
package io.legado.app.ui.book.bookmark

import android.app.PendingIntent
import android.content.Intent
import androidx.activity.ComponentActivity

internal class CommentRemoveBroadcastCallback(private val position: Int,
                                              private val activity: ComponentActivity,
                                              private val adapterDelegate: Lazy<CommentListAdapter>) : (Boolean) -> Unit {

    override fun invoke(removed: Boolean) {
        if (removed) {
            adapterDelegate.value.removeItem(position)
            // 通知一个广播框刷新评论列表
            val intent = Intent("com.duku.comment_list").apply {
                putExtra("status", 1)
            }
            PendingIntent.getBroadcast(
                activity, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ).send()
        }
    }
}
