/*
 * Reads the book's saved reading progress from AppWebDav and copies its progress into the view
 * model's mutableState.
 */
package app.book.archive

import cn.belvolix.viewmodel.book.BookArchiveViewModel
import io.legado.app.help.AppWebDav
import kotlinx.coroutines.flow.update

class SyncBookProgress(
    private val model: BookArchiveViewModel,
    private val bookId: String,
) {

    suspend fun sync() {
        val progress = AppWebDav.getBookProgress(bookId)
        // A null result leaves state unchanged.
        progress?.let {
            model.mutableState.update { old ->
                old.copy(progress = it.progress)
            }
        }
    }
}
