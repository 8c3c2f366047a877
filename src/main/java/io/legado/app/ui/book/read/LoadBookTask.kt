package io.legado.app.ui.book.read

import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookChapter
import io.legado.app.model.ReadBook
import io.legado.app.model.localBook.LocalBookUtils
import kotlinx.coroutines.coroutineScope

/**
 * Fetches the book's file from its bookUrl (the fileLink) and splits it into chapters; the book
 * opens at the place saved on the device when it was read here before, else on its cover.
 */
suspend fun LoadBookTask(book: Book): Pair<Book, List<BookChapter>> = coroutineScope {
    HttpHelper.downloadWebBook(WebFile(book.bookUrl, book.bookId, book.name), this)
    val saved = kotlin.runCatching { appDb.bookDao.getBookById(book.bookId) }.getOrNull()
    book.durChapterIndex = saved?.durChapterIndex ?: 0
    book.durChapterPos = saved?.durChapterPos ?: -1
    book to LocalBookUtils.getChapterList(book).also { chapters ->
        kotlin.runCatching { appDb.bookChapterDao.insert(*chapters.toTypedArray()) }
    }
}

/** Hands the loaded book and its chapters to the open reader, which shows the place read last. */
fun LoadBookSuccess(loaded: Pair<Book, List<BookChapter>>) {
    (ReadBook.callBack as? ReadBookActivity)?.showBook(loaded.first, loaded.second)
}

/** Loading is over, whether it failed or not. */
fun LoadBookFinished(viewModel: ReadBookLoadingViewModel) {
    // The message stays until showBook clears it: the load failed.
    if (ReadBook.msg != null) ReadBook.upMsg("加载失败")
    viewModel.loadStateLiveData.postValue(ReadBookLoadingViewModel.DEFAULT_STATE)
}
