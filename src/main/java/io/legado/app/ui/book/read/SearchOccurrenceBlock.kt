package io.legado.app.ui.book.read

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Opens a search hit (SearchOccurrenceAction's block): its chapter at its position, the query highlighted. */
suspend fun searchOccurrenceBlock(result: SearchResult, model: ReadBookViewModel, query: String, occurrenceInChapter: Int) =
    withContext(Dispatchers.Main) {
        ReadBookViewModel.highlightSearch(model, result.chapterIndex, query, occurrenceInChapter, result.position)
    }
