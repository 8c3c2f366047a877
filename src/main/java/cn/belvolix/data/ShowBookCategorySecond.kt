/*
 * Describes one second-level category for display: its identity, cover, description, a non-null
 * card size and its books.
 */
package cn.belvolix.data

data class ShowBookCategorySecond(
    val secondCategoryId: String?,
    val secondCategoryName: String?,
    val coverImage: String?,
    val description: String?,
    val cardSize: Int,
    val bookList: List<Book>?
)
