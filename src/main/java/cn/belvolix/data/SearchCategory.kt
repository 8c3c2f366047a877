package cn.belvolix.data

/**
 * 搜索相关类
 */
data class SearchCategory(
    val bookCount: Int,
    val coverImage: String?,
    val firstCategoryId: String?,
    val firstCategoryName: String?,
    val secondCategoryId: String?,
    val secondCategoryName: String?,
    val description: String?,
    val status: Int
)
