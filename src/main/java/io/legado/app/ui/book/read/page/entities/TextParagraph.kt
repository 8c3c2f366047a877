package io.legado.app.ui.book.read.page.entities

/** A paragraph of a laid-out chapter: its text and where it starts in the chapter. */
data class TextParagraph(val chapterPosition: Int, val text: String)
