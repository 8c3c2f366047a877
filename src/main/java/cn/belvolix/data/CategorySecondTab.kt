/*
 * Second-level tab keyed by a nullable string id, carrying card size and an optional book list.
 */
package cn.belvolix.data

data class CategorySecondTab(
    val secondCategoryId: String?,
    val secondCategoryName: String?,
    val coverImage: String?,
    val description: String?,
    val cardSize: Int,
    val bookList: List<Book>?
)
