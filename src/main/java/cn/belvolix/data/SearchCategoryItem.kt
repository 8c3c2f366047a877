/*
 * Category search hit whose highlightFields maps keys to string lists; every field may be null.
 */
package cn.belvolix.data

data class SearchCategoryItem(
    val cardSize: Int?,
    val coverImage: String?,
    val description: String?,
    val highlightFields: Map<String, List<String>>?,
    val secondCategoryId: Int?,
    val secondCategoryName: String?
)
