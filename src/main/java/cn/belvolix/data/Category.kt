/*
 * Immutable record for a second-level category: integer id, optional name, cover image,
 * description, and card size.
 */
package cn.belvolix.data

data class Category(
    val secondCategoryId: Int,
    val secondCategoryName: String?,
    val coverImage: String?,
    val description: String?,
    val cardSize: Int
)
