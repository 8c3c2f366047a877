package io.legado.app.ui.book.read.page.entities

/**
 * A place in the shown text: page relative to the current one (-1, 0, 1), line and column index.
 */
data class TextPos(
    var relativePagePos: Int,
    var lineIndex: Int,
    var columnIndex: Int,
)
