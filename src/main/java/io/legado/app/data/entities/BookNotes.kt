/*
 * Immutable record of one note on a book: its author, the chapter, paragraphs and positions it
 * covers, its content and quoted source, and its comment and like counts.
 */
package io.legado.app.data.entities

/**
 * Only reviewStatus has a default, 0, so every other field must be supplied when constructing it.
 */
data class BookNotes(
    val avatar: String?,
    // 用户ID
    val userId: String?,
    // 书籍名称
    val bookTitle: String?,
    val userName: String?,
    // 书籍Id
    val bookIdStr: String?,
    // 章节数
    val chapterNumber: Int,
    val startLocation: Int,
    val endLocation: Int,
    val startParagraph: Int,
    val endParagraph: Int,
    val allowDisplayed: Int,
    val noteIdStr: String?,
    val noteType: Int,
    val noteTime: String?,
    val reviewStatus: Int = 0,
    val noteContent: NoteContent?,
    val sourceContent: SourceContent?,
    val commentCount: Int,
    val likeCount: Int,
    val likeStatus: Int,
)
