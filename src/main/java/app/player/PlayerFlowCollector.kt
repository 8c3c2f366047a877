/*
 * Suspends while detecting taps in the pointer input scope, calling progressCallback once per tap
 * until the coroutine is cancelled.
 */
package app.player

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.collectPlayer(
    progressCallback: () -> Unit
) {
    detectTapGestures(onTap = { progressCallback() })
}
