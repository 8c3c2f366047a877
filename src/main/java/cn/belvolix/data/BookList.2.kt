package cn.belvolix.data

import media.BookState

/**
 * Prefers bookIdStr over bookId; a null title, link or author becomes empty, and a null duration
 * becomes -1.
 */
fun BookListItem.toMediaMetadata(): BookState {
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
