/*
 * Holds one comment content item; every field defaults to null except type, which defaults to 0.
 */
package io.legado.app.data.entities

data class CommentSourceContent(
    val imageSource: String? = null,
    val imageUrl: String? = null,
    val text: String? = null,
    val type: Int = 0
)
