package app.ui.composable

import u0.F_2
import z.l1_2

/**
 * Each call builds new handlers around the same state.
 */
class SuspendCollector(private val state: SongListState) {
  // Runs the pointer detector with both handlers bound to the state
  suspend operator fun invoke(pointerScope: F_2) {
    l1_2.d(pointerScope, null, PressHandler(0, state, null), TapHandler(state, 1))
  }
}
