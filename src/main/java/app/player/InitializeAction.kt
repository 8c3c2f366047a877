/*
 * A zero-argument action with two steps. If the BookState in stateHolder has an id that is neither
 * null nor empty, it launches CollectAudioJob for that id in the view model's scope. Then, if
 * ReaderLocator.host is set, it sends broadcast 1 through InitManager with the stored context.
 * Both kind branches run the same steps.
 */
package app.player

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.dispatch.data.model.PlaybackTarget as BookState
import app.reader.ReaderLocator
import com.torsanix.music.viewmodels.AudioViewModel
import io.legado.app.InitManager
import kotlinx.coroutines.launch
import app.history2.CollectAudioJob

internal class InitializeAction : Function0<Unit> {
    private val kind: Int
    private val viewModel: AudioViewModel
    private val context: e.n_2
    private val stateHolder: State<BookState?>

    constructor(viewModel: AudioViewModel, context: e.n_2, stateHolder: State<BookState?>, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
        this.context = context
        this.stateHolder = stateHolder
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val bookId = stateHolder.value?.id
                if (!bookId.isNullOrEmpty()) {
                    // launch returns at once, so the host check and broadcast run without waiting
                    // for the job. The job is cancelled when the view model's scope is cleared.
                    viewModel.viewModelScope.launch { viewModel.CollectAudioJob(bookId) }
                }
                if (ReaderLocator.host != null) {
                    InitManager.getInstance().sendBroadcast(context, 1)
                }
            }
            else -> {
                val bookId = stateHolder.value?.id
                if (!bookId.isNullOrEmpty()) {
                    viewModel.viewModelScope.launch { viewModel.CollectAudioJob(bookId) }
                }
                if (ReaderLocator.host != null) {
                    InitManager.getInstance().sendBroadcast(context, 1)
                }
            }
        }
    }
}
