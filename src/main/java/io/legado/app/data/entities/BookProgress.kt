package io.legado.app.data.entities

/**
 * Where the reader stands in one book, as the backend keeps it (reading/history): sent by
 * uploadBookProgress, read back by getBookProgress and the home page's progress list.
 * progress is the percentage read, one decimal.
 */
data class BookProgress(
    var bookId: String = "",
    var bookIdStr: String = "",
    var bookName: String = "",
    var contentType: Int = 1,
    var chapterNumber: Int = 0,
    var contentLocation: Int = 0,
    var progress: Float = 0f,
    var readTime: Long = 0L,
    var authorInfo: List<Author>? = null,
    var isFree: Boolean = false,
    var readPermission: Int = 0,
) {
    /** The progress of a book on the device: its chapter and place, the percentage and the time read. */
    constructor(book: Book, progress: Float, readTime: Long) : this(
        bookId = book.bookId,
        bookIdStr = book.bookId,
        bookName = book.name,
        chapterNumber = book.durChapterIndex,
        contentLocation = book.durChapterPos,
        progress = progress,
        readTime = readTime,
    )
}
