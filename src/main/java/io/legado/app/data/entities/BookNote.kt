/*
 * Immutable summary of one book's notes: its id and title, how many notes it has, and the quoted
 * text and thought of the latest note.
 */
package io.legado.app.data.entities

data class BookNote(
    // 书籍ID
    val bookIdStr: String?,
    // 书籍的名称
    val bookTitle: String?,
    // 笔记数量。
    val noteCount: Int,
    val contentType: Int,
    val secondCategoryName: String?,
    // 网络保持的文本
    val latestNoteSourceContent: LatestNoteSourceContent?,
    // 网络保存的内心想法
    val latestNoteContent: LatestNoteContent?,
    val latestNoteType: Int,
    val latestNoteIdStr: String?,
)
