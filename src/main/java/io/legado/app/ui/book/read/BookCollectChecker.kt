/*
 * Returns whether AppWebDav collected the book open in ReadBook, and returns false when no book is
 * open.
 */
package io.legado.app.ui.book.read

import io.legado.app.help.AppWebDav
import io.legado.app.model.ReadBook
import kotlinx.coroutines.CoroutineScope

class BookCollectChecker : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val book = ReadBook.book ?: return false
        return AppWebDav.collect(book)
    }
}
