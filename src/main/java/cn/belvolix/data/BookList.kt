/*
 * Holds one page of book list results and converts a BookListItem into a BookState.
 */
package cn.belvolix.data

import media.BookState

data class BookList(
    val list: List<BookListItem>? = null,               // 书籍列表
    val currentPage: Int = 1,                    // 当前页码
    val pageSize: Int = 15,                       // 每页条数
    val total: Int = 10,                           // 总记录数
    val totalPage: Int = 1                         // 总页数
)

/**
 * Uses bookId's string form when bookIdStr is null; a missing link, title or author name becomes
 * an empty string, and a missing duration becomes -1.
 */
fun BookListItem.toMediaMetadata(): BookState {
    /**
     * Only the first author's userName is kept, and the two 0L arguments are fixed values rather
     * than read from the item.
     */
    return BookState(
        bookIdStr ?: bookId.toString(),
        fileLink ?: "",
        title ?: "",
        authorInfo?.firstOrNull()?.userName ?: "",
        contentDuration ?: -1,
        0L,
        0L,
        coverImage
    )
}
