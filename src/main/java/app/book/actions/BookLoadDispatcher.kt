/*
 * Each call starts one coroutine in the view model's scope for the given book, and mode chooses
 * what that coroutine runs.
 */
package app.book.actions

import androidx.lifecycle.viewModelScope
import app.book.archive.launchReadStatusToggle
import app.book.archive.SubscribeBookLauncher
import cn.belvolix.viewmodel.book.BookArchiveViewModel
import io.legado.app.data.entities.BookInfo
import kotlinx.coroutines.launch

internal class BookLoadDispatcher(
    private val viewModel: BookArchiveViewModel,
    private val mode: Int
) : (BookInfo) -> Unit {
    override fun invoke(book: BookInfo) {
        when (mode) {
            // Mode 0 runs launchReadStatusToggle; every other mode runs a SubscribeBookLauncher
            // bound to the new coroutine's scope.
            0 -> viewModel.viewModelScope.launch { viewModel.launchReadStatusToggle(book) }
            else -> viewModel.viewModelScope.launch { SubscribeBookLauncher(viewModel, book).launch(this) }
        }
    }
}
