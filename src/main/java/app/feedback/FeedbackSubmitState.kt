/*
 * Holds the feedback form draft and computes canSubmit each time toUiState builds the display
 * state.
 */
package app.feedback

data class FeedbackSubmitState(

    val content: String = "",
    val images: List<FeedbackImage> = emptyList(),
    val isSubmitting: Boolean = false
) {
    fun toUiState(): FeedbackSubmitUiState {
        val s = content
        // 内容去空白后非空，且所有图片都已上传成功
        val canSubmit = s.trim().isNotEmpty() && images.all { it.status == FeedbackImageStatus.SUCCESS }

        // An empty image list makes all() true, so content " hi " alone gives canSubmit true,
        // while "   " gives false.
        return FeedbackSubmitUiState(
            content = s,
            images = images,
            isSubmitting = isSubmitting,
            canSubmit = canSubmit
        )
    }
}
