/*
 * One page of book search results with paging counts; list may be null.
 */
package cn.belvolix.data

data class SearchBookPage(
    val currentPage: Int,
    val list: List<SearchBookItem>?,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int
)
