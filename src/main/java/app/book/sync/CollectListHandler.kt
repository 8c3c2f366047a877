/*
 * Serves as a callback for a list of selected collected books: a non-empty selection goes, with
 * the activity, to CollectViewModel.downloadSelected, and only then is the shared collectedState
 * set to true so the composable reading it recomposes.
 */
package app.book.sync

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState

import cn.belvolix.viewmodel.me.CollectViewModel

import io.legado.app.data.entities.BookCollect

class CollectListHandler(
    private val viewModel: CollectViewModel,
    private val activity: ComponentActivity,
    private val collectedState: MutableState<Boolean>,
    private val mode: Int
) : (List<BookCollect?>?) -> Unit {
    override fun invoke(selectedBooks: List<BookCollect?>?) {
        when (mode) {
            0 -> {
                // Null or empty input does nothing and leaves the flag as it was.
                if (!selectedBooks.isNullOrEmpty()) {
                    viewModel.downloadSelected(activity, selectedBooks)
                    collectedState.value = true
                }
            }
            else -> {
                if (!selectedBooks.isNullOrEmpty()) {
                    viewModel.downloadSelected(activity, selectedBooks)
                    collectedState.value = true
                }
            }
        }
    }
}
