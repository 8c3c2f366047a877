/*
 * Recomposes the audio screen when Compose restarts its group: the instance keeps every argument
 * of the first call and hands them back to ComposeUiUtils.AudioScreen on the composer it is given,
 * with the same defaults mask.
 */
package audio

import S.updateChangedFlags
import androidx.compose.runtime.Composer
import app.ui.compose.ComposeUiUtils
import com.torsanix.music.viewmodels.AudioViewModel
import event.IntEventBus
import sheet.AudioSheetState

/** The restart block of ComposeUiUtils.AudioScreen (kind 1 when it had no player, 0 after drawing): composes it again. */
class AudioScreenRestart(
    private val isExpanded: Boolean,
    private val intEventBus: IntEventBus,
    private val state: AudioSheetState,
    private val navController: d3.t_2,
    private val modifier: e0.m?,
    private val viewModel: AudioViewModel?,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Setting the lowest changed bit forces the call to run rather than skip.
        ComposeUiUtils.AudioScreen(
            isExpanded, intEventBus, state, navController, modifier, viewModel, composer, updateChangedFlags(changed or 1), defaults
        )
    }
}
