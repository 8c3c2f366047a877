/*
 * Holds a book's detail record as read-only values. Text, list and id fields may be null, while
 * the Int fields, such as contentDuration and status, always hold a number.
 */
package io.legado.app.data.entities

/**
 * As a data class, its generated equals and hashCode compare all nineteen properties.
 */
data class BookDetail(
    val articleDetail: String?,
    val authorInfo: List<Author>?,
    val bookIdStr: String?,
    val categoryInfo: List<Category>?,
    val contentDuration: Int,
    val contentType: Int,
    val coverImage: String?,
    val shareImage: String?,
    val createdTime: String?,
    val fileLink: String?,
    val firstCategoryId: Int,
    val firstPublishTime: String?,
    val opUser: String?,
    val previewType: Int,
    val secondCategoryId: Int,
    val status: Int,
    val summary: String?,
    val title: String?,
    val updatedTime: String?
)
