/*
 * Passes the result's chapter index and stored position, with the query and occurrence number, to
 * the view model when invoked.
 */
package io.legado.app.ui.book.read

/**
 * Bridges a single search-result selection into viewModel.setSearchResult.
 */
class SearchResultApplier(
    private val viewModel: ReadBookViewModel,
    private val result: SearchResultItem,
    private val query: String,
    private val occurrenceInChapter: Int,
) : () -> Unit {

    override fun invoke() {
        viewModel.setSearchResult(
            result.chapterIndex,
            query,
            occurrenceInChapter,
            result.position
        )
    }
}
