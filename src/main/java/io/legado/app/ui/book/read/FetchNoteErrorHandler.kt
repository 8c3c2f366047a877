/*
 * Error callback for a note fetch that logs the book's name, the exception's localized message and
 * the throwable itself to AppLog.
 */
package io.legado.app.ui.book.read

import io.legado.app.constant.AppLog
import io.legado.app.data.entities.Book
import kotlinx.coroutines.CoroutineScope

class FetchNoteErrorHandler(private val book: Book) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, it: Throwable) {
        AppLog.log("拉取笔记失败《${book.name}》\n${it.localizedMessage}", it) 
    }
}
