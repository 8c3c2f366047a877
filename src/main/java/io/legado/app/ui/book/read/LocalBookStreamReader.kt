/*
 * Opens an InputStream on a local book's content through LocalBookUtils. Nothing here closes the
 * stream, so closing it falls to the caller.
 */
package io.legado.app.ui.book.read

import io.legado.app.data.entities.Book
import io.legado.app.model.localBook.LocalBookUtils
import kotlinx.coroutines.CoroutineScope
import java.io.InputStream

class LocalBookStreamReader(private val book: Book) : suspend (CoroutineScope) -> InputStream {

    override suspend fun invoke(scope: CoroutineScope): InputStream {
        return LocalBookUtils.openInputStream(book)
    }
}
