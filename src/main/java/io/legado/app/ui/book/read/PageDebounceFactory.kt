/*
 * Each call builds a new Debounce which, when triggered, turns the reader to the previous page
 * through PrevPageAction.
 */
package io.legado.app.ui.book.read

import io.legado.app.utils.Debounce

class PageDebounceFactory(
    private val activity: ReadBookActivity,
) : () -> Debounce<Unit> {
    override fun invoke(): Debounce<Unit> {
        return Debounce { PrevPageAction(activity).invoke() }
    }
}
