/*
 * Toggles favorite for the book passed in, then sends broadcast 1, the same two steps
 * BookInfoUpdateAction takes on the book it reads from state.
 */
package app.book.actions

import cn.belvolix.viewmodel.book.BookArchiveViewModel
import host.HostActivity
import io.legado.app.InitManager
import io.legado.app.data.entities.BookInfo

internal class BookUpdateHandler(
    private val viewModel: BookArchiveViewModel,
    private val context: HostActivity
) : (BookInfo) -> Unit {
    override fun invoke(book: BookInfo) {
        viewModel.toggleFavorite(book)
        InitManager.getInstance().sendBroadcast(context, 1)
    }
}
