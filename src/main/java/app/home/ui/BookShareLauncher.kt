/*
 * Fetches a book's details on the IO dispatcher through InitManager's bookInterfaceImpl, turns
 * them and the editor recommendation into share data, then runs ShareBookJob with that data and
 * the callback on the Main dispatcher.
 */
package app.home.ui

import cn.belvolix.data.Book
import e.n_2
import io.legado.app.InitManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookShareLauncher(
    private val book: Book,
    private val callback: n_2,
) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val bookInfo = InitManager.getInstance().bookInterfaceImpl
                ?.bookInfo(book.bookIdStr ?: "", false, false, false)
            // A null interface or null details end the call with nothing done, so ShareBookJob
            // never runs and the callback is never handed on.
            if (bookInfo != null) {
                val shareBook = InitManager.getInstance().bookInterfaceImpl?.bookShare(
                    bookInfo,
                    book.editorRecommendation,
                )
                withContext(Dispatchers.Main, ShareBookJob(shareBook, callback, null) as suspend CoroutineScope.() -> Any?)
            }
        }
    }
}
