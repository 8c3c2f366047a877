package app.feedback

import android.content.Context
import cn.belvolix.viewmodel.feedback.FeedbackSubmitViewModel

/**
 * A null URL and an exception both mark item's slot as FAILED. The slot is index while item still
 * stands there; else it is looked up again, as removing an earlier image moves item (and removing
 * item itself leaves none, -1, which updateImageStatus ignores).
 */
suspend fun FeedbackSubmitViewModel.uploadAndSubmit(index: Int, context: Context, item: ImageItem) {
    fun slot() = mutableState.value.images.let { images ->
        index.takeIf { images.getOrNull(it)?.uri == item.uri } ?: images.indexOfFirst { it.uri == item.uri }
    }
    try {
        val url = uploadImage(context, item)
        if (url != null) {
            updateImageStatus(slot(), FeedbackImageStatus.SUCCESS, url = url)
        } else {
            updateImageStatus(slot(), FeedbackImageStatus.FAILED, errorMessage = "上传失败，请重试")
        }
    } catch (e: Exception) {
        updateImageStatus(slot(), FeedbackImageStatus.FAILED, errorMessage = "上传失败: ${e.message}")
    }
}
