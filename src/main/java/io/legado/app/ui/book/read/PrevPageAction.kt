package io.legado.app.ui.book.read

import io.legado.app.ui.book.read.page.entities.PageDirection

/** Moves the reader to the previous page. */
class PrevPageAction(
    private val activity: ReadBookActivity,
) : () -> Unit {
    /**
     * Direction is fixed: this only ever steps backward.
     */
    override fun invoke() {
        activity.moveToPage(PageDirection.PREV)
    }
}
