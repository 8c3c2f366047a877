package io.legado.app.ui.book.read

import io.legado.app.base.BaseViewModel

/** Runs the search-occurrence jump inside the view model's coroutine scope. */
class SearchOccurrenceAction(
    private val model: ReadBookViewModel,
    private val result: SearchResult,
    private val query: String,
    private val occurrenceInChapter: Int,
) : () -> Unit {
    /**
     * The jump runs through model.execute with the values captured at construction, not on the
     * caller.
     */
    override fun invoke() {
        model.execute {
            searchOccurrenceBlock(result, model, query, occurrenceInChapter)
        }
    }
}
