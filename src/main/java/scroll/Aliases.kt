// Joins the shrinker's scroll.ScrollOffsetState to Compose foundation's ScrollState, and its SAVER
// to ScrollState.Saver.
package scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.saveable.Saver

typealias ScrollOffsetState = ScrollState

/** The saver a remembered scroll state is restored with. */
val ScrollState.Companion.SAVER: Saver<ScrollState, *> get() = ScrollState.Saver
