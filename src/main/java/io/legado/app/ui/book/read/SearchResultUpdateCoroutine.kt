/*
 * Passes a search hit's chapter index and position, together with the query and occurrence number,
 * to ReadBookViewModel.highlightSearch.
 */
package io.legado.app.ui.book.read

suspend fun updateSearchResult(
    model: ReadBookViewModel,
    result: SearchResult,
    query: String,
    occurrenceInChapter: Int,
) {
    ReadBookViewModel.highlightSearch(model, result.chapterIndex, query, occurrenceInChapter, result.position)
}
