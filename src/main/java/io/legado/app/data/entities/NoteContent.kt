/*
 * Immutable holder for an optional image URL, text and list of image URLs, each null unless given.
 */
package io.legado.app.data.entities

data class NoteContent (
    val imageUrl: String? = null,
    val text: String? = null,
    val imageUrlList: List<String>? = null
)
