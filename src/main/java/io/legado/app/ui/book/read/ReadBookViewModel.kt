package io.legado.app.ui.book.read

import android.app.Application
import androidx.lifecycle.MutableLiveData
import io.legado.app.data.entities.BookInfo
import io.legado.app.help.book.BookHelp
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.entities.TextChapter

/** A search hit: chapter index and character position in the chapter. */
typealias SearchResultItem = SearchResult

/**
 * The reader's view model: the book's backend info, the in-book search (query, hits, the hit
 * shown) and the highlight of the hit shown.
 */
class ReadBookViewModel(application: Application) : ReadBookLoadingViewModel(application) {

    var bookInfo: BookInfo? = null
    val uiEvent = MutableLiveData<String>()
    var searchQuery: String? = null
    val searchResults = ArrayList<SearchResultItem>()
    var currentSearchIndex = -1

    /** The highlighted range of the current chapter (start, length), null when none. */
    var highlightRange: Pair<Int, Int>? = null

    fun getSearchResult(index: Int): SearchResultItem? = searchResults.getOrNull(index)

    /** Every place [query] occurs in the book, chapter by chapter, handed to [done] too. */
    fun searchContent(query: String, done: (List<SearchResultItem>) -> Unit = {}) = execute {
        val book = ReadBook.book ?: return@execute emptyList()
        ReadBook.chapters.flatMap { chapter ->
            val content = BookHelp.getContent(book, chapter) ?: return@flatMap emptyList()
            generateSequence(content.indexOf(query).takeIf { it >= 0 }) { i ->
                content.indexOf(query, i + query.length).takeIf { it >= 0 }
            }.map { SearchResult(chapter.index, it) }.toList()
        }
    }.onSuccess {
        searchQuery = query
        searchResults.clear()
        searchResults.addAll(it)
        currentSearchIndex = -1
        done(it)
    }

    /** Opens the hit's chapter at its position and highlights the query there. */
    fun setSearchResult(chapterIndex: Int, query: String, occurrenceInChapter: Int, position: Int) {
        currentSearchIndex = searchResults.indexOfFirst { it.chapterIndex == chapterIndex && it.position == position }
        ReadBook.openChapter(chapterIndex, position) {
            ReadBook.curTextChapter?.let { highlight(it, position, query.length) }
        }
    }

    fun highlight(textChapter: TextChapter, position: Int, length: Int) {
        highlightRange = position to length
        ReadBook.callBack?.upContent()
    }

    companion object {
        /** Shows the [occurrenceInChapter]th hit of [query] in a chapter, at its stored [position]. */
        fun highlightSearch(model: ReadBookViewModel, chapterIndex: Int, query: String, occurrenceInChapter: Int, position: Int) =
            model.setSearchResult(chapterIndex, query, occurrenceInChapter, position)
    }
}
