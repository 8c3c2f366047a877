/*
 * Ends a successful comment submission by dismissing the loading dialog and clearing the
 * submitting flag. It then broadcasts status 1 so comment lists refresh, and closes the page.
 */
package io.legado.app.ui.book.bookmark

import android.app.PendingIntent
import android.content.Intent

class BookMarkDismissAction(private val activity: BookMarkActivity) : Function0<Unit> {
    override fun invoke() {
        // 关闭加载对话框
        activity.loadingDialog.dismiss()
        // 恢复提交状态标记
        activity.submitting = false
        // 发送评论列表刷新广播
        val intent = Intent("com.duku.comment_list")
        intent.putExtra("status",1)
        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, and FLAG_IMMUTABLE
        // stops senders from changing them.
        PendingIntent.getBroadcast(
            activity, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        ).send()
        // 关闭评论页面
        activity.finish()
    }
}
