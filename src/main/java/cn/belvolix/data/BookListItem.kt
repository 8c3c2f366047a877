/*
 * Holds one book entry from a list: authors, categories, cover, links, timestamps and summary.
 */
package cn.belvolix.data

import io.legado.app.data.entities.Category

/**
 * Every field has a default, so an entry can be built from any subset; firstCategoryId and status
 * fall back to 0, contentType to 1, and all other fields to null.
 */
data class BookListItem(
    val authorInfo: List<Author>? = null,
    val bookId: String? = null,
    val bookIdStr: String? = null,
    val categoryInfo: List<Category>? = null,
    val coverImage: String? = null,
    val createdTime: String? = null,
    val fileLink: String? = null,
    val firstCategoryId: Long = 0L,
    val firstPublishTime: String? = null,
    val opUser: String? = null,
    val secondCategoryId: Long? = null,
    val status: Long = 0L,
    val summary: String? = null,
    val title: String? = null,
    val updatedTime: String? = null,
    val contentType: Int = 1,
    val contentDuration: Int? = null
)
