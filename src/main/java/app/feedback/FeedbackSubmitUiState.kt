/*
 * Display form of the draft, as built by FeedbackSubmitState.toUiState, which fills canSubmit.
 */
package app.feedback

data class FeedbackSubmitUiState(

    val content: String,
    val images: List<FeedbackImage>,
    val isSubmitting: Boolean,
    val canSubmit: Boolean
) {
}
