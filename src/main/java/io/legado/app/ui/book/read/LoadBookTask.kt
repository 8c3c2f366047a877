package io.legado.app.ui.book.read

import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.model.ReadBook
import io.legado.app.model.localBook.LocalBookUtils
import kotlinx.coroutines.coroutineScope

/** Fetches the book's file from its bookUrl (the fileLink) and splits it into chapters. */
suspend fun LoadBookTask(book: Book): Pair<Book, List<BookChapter>> = coroutineScope {
    HttpHelper.downloadWebBook(WebFile(book.bookUrl, book.bookId, book.name), this)
    book to LocalBookUtils.getChapterList(book)
}

/** Hands the loaded book and its chapters to ReadBook, which lays out the place read last. */
fun LoadBookSuccess(loaded: Pair<Book, List<BookChapter>>) {
    ReadBook.resetData(loaded.first, loaded.second)
    ReadBook.loadContent()
}

/** Loading is over, whether it failed or not. */
fun LoadBookFinished(viewModel: ReadBookLoadingViewModel) {
    viewModel.loadStateLiveData.postValue(ReadBookLoadingViewModel.DEFAULT_STATE)
}
