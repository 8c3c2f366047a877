package io.legado.app.data.entities

import androidx.room.Entity

/**
 * One chapter of a book's table of contents, one row of "chapters". pageSize came in version 5,
 * pageNumber in version 6.
 */
@Entity(tableName = "chapters", primaryKeys = ["url", "bookUrl"])
data class BookChapter(
    var url: String = "",
    var title: String = "",
    var bookUrl: String = "",
    var index: Int = 0,
    var pageIndex: Int = 0,
    var pageSize: Int = 1,
    var pageNumber: Int = 1,
) {
    val displayTitle: String
        get() = title
}
