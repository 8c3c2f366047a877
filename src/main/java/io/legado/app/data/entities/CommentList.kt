/*
 * Holds one page of BookComment entries; list defaults to null, not empty.
 */
package io.legado.app.data.entities

data class CommentList(
    val list: List<BookComment>? = null,
    val currentPage: Int = 1,
    val pageSize: Int = 15,
    val total: Int = 30,
    val totalPage: Int = 2
)
