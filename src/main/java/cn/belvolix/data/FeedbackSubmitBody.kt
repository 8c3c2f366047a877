/*
 * Carries the text and image URLs for a new feedback submission; neither may be null.
 */
package cn.belvolix.data

data class FeedbackSubmitBody(
    val content: String,
    val imageUrls: List<String>
)
