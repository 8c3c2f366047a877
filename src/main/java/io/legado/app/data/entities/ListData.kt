/*
 * Holds one page of a list together with its paging counts; only loadMore is mutable after
 * construction.
 */
package io.legado.app.data.entities

data class ListData<T>(
    val list: List<T>? = null,
    val currentPage: Int = 1,
    val pageSize: Int = 15,
    val total: Int = 10,
    val totalPage: Int = 1,
    var loadMore: Boolean = false
)
