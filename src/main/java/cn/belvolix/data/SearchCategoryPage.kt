/*
 * One page of category search items with paging counts; list may be null.
 */
package cn.belvolix.data

data class SearchCategoryPage(
    val currentPage: Int,
    val list: List<SearchCategoryItem>?,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int
)
