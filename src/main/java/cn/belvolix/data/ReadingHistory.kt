/*
 * Records one reading position: the book, chapter, location within it, progress and read time.
 */
package cn.belvolix.data

data class ReadingHistory(
    val contentType: Int,
    val bookId: String?,
    val bookName: String?,
    val chapterNumber: Int,
    val chapterTitle: String?,
    val contentLocation: Int,
    val progress: Double,
    val readTime: Int
)
