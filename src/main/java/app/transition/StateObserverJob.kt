/*
 * Installs tap detection on a pointer input scope; each tap runs one NavigatePopAction built
 * around state, and the call suspends while taps are handled.
 */
package app.transition

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class StateObserverJob(
    private val state: WrapperState,
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        val action = NavigatePopAction(26, state)
        scope.detectTapGestures(onTap = action)
    }
}
