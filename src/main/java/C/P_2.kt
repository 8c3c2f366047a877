/*
 * Drives the reading-progress list's delete and clear flow, and the speed rows, through one
 * callable. The three refs are cast differently per kind, so each instance must be invoked with
 * the argument type its kind expects. Kind 17 closes the dialog, flags the UI state, and then
 * starts coroutine work on the view model's scope.
 */
package C

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.home2.BookProgressIdsCollector
import app.home2.ProgressFetchLauncher
import app.player.LazyWeightItems
import cn.belvolix.viewmodel.home.ProgressListViewModel
import io.legado.app.data.entities.BookProgress
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One callable dispatching on kind, its refs read per kind: 16 the reading-progress list's delete
 * (asks for confirmation, mode 2, while a selection exists), 17 that confirmation's answer (mode 1
 * clears the whole history, else the selected rows are deleted), 28 the speed dialog's rows.
 */
@Suppress("UNCHECKED_CAST")
class P_2(private val ref1: Any?, private val ref2: Any?, private val ref3: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            16 -> {
                val viewModel = ref1 as ProgressListViewModel
                // With no selection, the tap does nothing and no dialog is shown.
                if (viewModel.state.value.selected != null) {
                    (ref2 as MutableState<Any?>).value = true
                    (ref3 as MutableIntState).intValue = 2
                }
            }
            17 -> {
                val viewModel = ref1 as ProgressListViewModel
                val activity = ref2 as e.n_2
                (ref3 as MutableState<Any?>).value = false
                // The argument is the dialog's mode. For example, 1 clears the whole history, and
                // 2 deletes only the selected rows.
                if ((argument as Number).toInt() == 1) {
                    // Loading is set before the launch, so the UI shows it while the fetch runs.
                    viewModel.uiState.update { it.copy(loading = true) }
                    viewModel.viewModelScope.launch { ProgressFetchLauncher(viewModel, activity).launch(this) }
                } else {
                    // The selection is read again when the answer arrives. If it is gone by then,
                    // the dialog only closes.
                    val selected = viewModel.state.value.selected
                    if (selected != null) {
                        viewModel.uiState.update { it.copy(delete = true) }
                        viewModel.viewModelScope.launch {
                            BookProgressIdsCollector(selected as List<BookProgress>, viewModel, activity).collect(this)
                        }
                    }
                }
            }
            else -> {
                // The else branch takes kind 28 and any other kind. It shows six rows, and row i
                // shows speeds[i], so 0 shows 0.5 and 5 shows 2.0.
                val speeds = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
                (argument as LazyListScope).items(
                    speeds.size,
                    itemContent = LazyWeightItems(speeds, ref1 as MutableState<Boolean>, ref2 as MutableFloatState, ref3 as () -> Unit)
                )
            }
        }
        return Unit
    }
}
