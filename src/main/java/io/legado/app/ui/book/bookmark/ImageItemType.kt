package io.legado.app.ui.book.bookmark

/**
 * A tile of the note editor's image grid: a picked image, or the add button after them.
 */
enum class ImageItemType { IMAGE, ADD_PLACEHOLDER }

typealias ItemType = ImageItemType
