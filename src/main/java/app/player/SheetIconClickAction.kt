package app.player

import androidx.compose.runtime.State
import app.dispatch.data.model.PlaybackTarget
import com.torsanix.music.viewmodels.AudioViewModel

/** The audio sheet's favourite button: InitializeAction on the playing item (the sheet holds it as a State of its item). */
@Suppress("UNCHECKED_CAST")
internal fun SheetIconClickAction(viewModel: AudioViewModel, activity: e.n_2, track: State<*>, kind: Int) =
    InitializeAction(viewModel, activity, track as State<PlaybackTarget?>, kind)
