package io.legado.app.data.entities

/**
 * Optional text and image URL for a latest note, either possibly null.
 */
data class LatestNoteContent(
    val text: String?,
    val imageUrl: String?,
)
