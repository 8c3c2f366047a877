package io.legado.app.data.entities

/**
 * Latest-note source content: a numeric type plus optional text, image source and URL.
 */
data class LatestNoteSourceContent(
    val type: Int,
    val text: String?,
    val imageSource: String?,
    val imageUrl: String?,
)
