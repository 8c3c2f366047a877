// Names UiUtils reads that the current libraries call otherwise: the player connection's
// states (app.music.MusicPlayerListener's StateFlows) and a delta scroll on the lazy list's
// semantic state (Compose foundation's ScrollableState.animateScrollBy).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.common

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import app.dispatch.data.model.PlaybackTarget
import app.music.MusicPlayerListener
import kotlinx.coroutines.flow.StateFlow

val MusicPlayerListener.isPlaying: StateFlow<Boolean> get() = playingState

val MusicPlayerListener.mediaMetadata: StateFlow<PlaybackTarget?> get() = currentItemState

/** The list's own state (a LazyListState) scrolls; the semantic state itself has no delta scroll. */
internal suspend fun LazyLayoutSemanticState.animateScrollBy(delta: Float) {
    (this as? ScrollableState)?.animateScrollBy(delta)
}
