/*
 * Wraps a no-argument action that casts the shared ComposeState's value to the UI state type that
 * kind selects and passes one field of it to the callback; the cast throws if the state holds
 * another type.
 */
package app.book.actions

import app.book.archive.BookArchiveUiState
import app.me.sync.UserUiState
import app.vip.VipUiState
import bookstate.BookState
import state.ComposeState

internal class BookInfoAction(
    private val kind: Int,
    private val state: ComposeState,
    private val callback: (Any?) -> Unit
) : () -> Unit {
    // Reads the value selected by kind from the observed state and hands it to the callback.
    override fun invoke() {
        when (kind) {
            0 -> {
                (state.value as BookArchiveUiState).bookInfo?.let { callback(it) }
            }
            1 -> {
                // For kinds 1 and 2, a missing book info or id returns early, so the callback is
                // never called.
                callback((state.value as BookArchiveUiState).bookInfo?.bookIdStr ?: return)
            }
            2 -> {
                callback((state.value as BookArchiveUiState).bookInfo?.bookIdStr ?: return)
            }
            3 -> {
                // Kind 3 always calls back, with an empty string when the id is absent.
                callback((state.value as BookArchiveUiState).bookInfo?.bookIdStr.orEmpty())
            }
            4 -> {
                // With no user info the callback receives 1.
                callback((state.value as UserUiState).userInfo?.sex ?: 1)
            }
            // A null state passes this nullable cast, and the let then skips the callback.
            5 -> {
                (state.value as BookState?)?.let { callback(it.state) }
            }
            else -> {
                // Any kind outside 0 to 5 is read as the VIP flag.
                callback((state.value as VipUiState).isVip)
            }
        }
    }
}
