package app.feedback

import android.content.Context
import cn.belvolix.viewmodel.feedback.FeedbackSubmitViewModel

/**
 * A null URL and an exception both mark slot index as FAILED. index must still refer to item when
 * the upload ends.
 */
suspend fun FeedbackSubmitViewModel.uploadAndSubmit(index: Int, context: Context, item: ImageItem) {
    try {
        val url = uploadImage(context, item)
        if (url != null) {
            updateImageStatus(index, FeedbackImageStatus.SUCCESS, url = url)
        } else {
            updateImageStatus(index, FeedbackImageStatus.FAILED, errorMessage = "上传失败，请重试")
        }
    } catch (e: Exception) {
        updateImageStatus(index, FeedbackImageStatus.FAILED, errorMessage = "上传失败: ${e.message}")
    }
}
