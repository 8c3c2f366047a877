package io.legado.app.ui.book.read.page.entities

/**
 * A row of the contents popup's heading list; the list shows no field of it.
 */
class HeadingItem
