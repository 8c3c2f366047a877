/*
 * Immutable record of one book's details, with authors and categories held as nested lists and
 * nearly every field nullable.
 */
package io.legado.app.data.entities

/**
 * No field has a default, so callers must pass all of them; only status, contentType and
 * previewType are non-null Ints.
 */
data class NoteBook(
    val bookId: String?,
    val bookIdStr: String?,
    val title: String?,
    val subTitle: String?,
    val bookType: String?,
    val bookPreviewContent:String?,
    val bookTag: String?,
    val publicationYear: String?,
    val fileLink: String?,
    val coverImage: String?,
    val authorInfo: List<Author>?,
    val summary: String?,
    val categoryInfo: List<Category>?,
    val status: Int,
    val opUser: String?,
    val firstPublishTime: String?,
    val createdTime: String?,
    val updatedTime: String?,
    val contentType: Int,
    val articleDetail: String?,
    val contentDuration: String?,
    val previewType: Int,
    val audioBookId: String?,
    val tags: String?
)
