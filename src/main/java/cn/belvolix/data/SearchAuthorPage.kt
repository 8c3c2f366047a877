/*
 * One page of author search results with paging counts; list may be null.
 */
package cn.belvolix.data

data class SearchAuthorPage(
    val currentPage: Int,
    val list: List<SearchAuthorItem>?,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int
)
