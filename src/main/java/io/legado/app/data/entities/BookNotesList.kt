package io.legado.app.data.entities

/**
 * Every field has a default; the paging numbers are stored as given, not computed from list.
 */
data class BookNotesList(
    val list: List<BookNotes>? = null,
    // 当前页
    val currentPage: Int = 1,
    // 每一页的数量 15
    val pageSize: Int = 15,
    // 总条数 默认10
    val total: Int = 10,
    // 总页数 默认1
    val totalPage: Int = 1
)
