package io.legado.app.data.entities

//静态笔记
data class BookNotesStaticList(
    val list: List<BookNote>? = null,
    val currentPage: Int = 1,
    val pageSize: Int = 15,
    val total: Int = 10,
    val totalPage: Int = 1
)
