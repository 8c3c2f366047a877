package io.legado.app.ui.book.toc

import io.legado.app.data.entities.BookChapter

/**
 * A row of the contents popup.
 */
sealed interface ListItem

/** A chapter row. */
data class ChapterItem(val chapter: BookChapter) : ListItem
