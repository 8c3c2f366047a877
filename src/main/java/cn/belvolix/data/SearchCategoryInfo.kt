/*
 * Second category id, name, cover, description and card size, each possibly null.
 */
package cn.belvolix.data

data class SearchCategoryInfo(
    val cardSize: Int?,
    val coverImage: String?,
    val description: String?,
    val secondCategoryId: Int?,
    val secondCategoryName: String?
)
