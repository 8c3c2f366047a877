/*
 * Holds optional image source, image URL and text, with type defaulting to 0.
 */
package io.legado.app.data.entities

data class SourceContent(
    val imageSource: String? = null,
    val imageUrl: String? = null,
    val text: String? = null,
    val type: Int = 0
)
