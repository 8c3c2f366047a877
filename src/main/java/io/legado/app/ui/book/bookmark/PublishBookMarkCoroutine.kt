/*
 * Uploads the picked image URIs, writes text, visibility and image URLs into the bookmark, and
 * saves it through the view model's updateBookmark. The save callback dismisses the dialog, clears
 * submitting, broadcasts a comment-list refresh and finishes the page. An exception here dismisses
 * the dialog, resets submitting and shows a toast.
 */
package io.legado.app.ui.book.bookmark

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import io.legado.app.data.entities.Bookmark
import io.legado.app.utils.toastOnUi

private suspend fun List<Uri>.publishBookMarkCoroutine(
    activity: BookMarkActivity,
    bookMark: Bookmark,
    text: String
) {
    // The catch covers the upload and the field writes; errors in the save task go to the view
    // model's own onError logging.
    try {
        // 上传图片
        val imageUrls = if (this.isEmpty()) {
            // An empty list skips the upload call altogether.
            emptyList()
        } else {
            activity.uploadImages(this)
        }

        // 更新书签
        bookMark.run {
            noteContentText = text
            allowDisplayed = activity.getNoteVisibility()
            // With no new URLs the old list is kept, while URLs u1 and u2 are stored as "u1,u2".
            if (imageUrls.isNotEmpty()) {
                noteContentImageUrlList = imageUrls.joinToString(",")
            }
        }

        // 保存书签
        activity.viewModel.updateBookmark(bookMark, true) {
            activity.run {
                // 关闭加载对话框
                loadingDialog.dismiss()
                // 恢复提交状态标记
                submitting = false
                // 发送评论列表刷新广播
                val intent = Intent("com.duku.comment_list")
                intent.putExtra("status",1)
                PendingIntent.getBroadcast(
                    this@run, 0, intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                ).send()
                // 关闭评论页面
                finish()
            }
        }
    } catch (e: Exception) {
        activity.run {
            // 关闭加载对话框
            loadingDialog.dismiss()
            // 恢复提交状态标记
            resetSubmitting()
            toastOnUi("发表失败: ${e.message}")
        }
    }
}
