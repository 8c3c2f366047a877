/*
 * timeCheckLocal falls back to a TimeCheckManager from TimeCheckManagerFactory when no provider
 * sets one. TimeCheck attaches a TimeCheckObserver to a lifecycle owner while it stays in
 * composition.
 */
package ui.timecheck

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner

val timeCheckLocal: ProvidableCompositionLocal<TimeCheckManager> =
    compositionLocalOf(defaultFactory = TimeCheckManagerFactory)

@Composable
fun TimeCheck(
    timeCheckManager: TimeCheckManager,
    onExceed24Hours: () -> Unit,
    onWithin24Hours: () -> Unit,
    owner : LifecycleOwner = LocalLifecycleOwner.current
) {

    // A new owner removes the old observer first. An observer added to a started lifecycle
    // receives ON_START at once.
    DisposableEffect(owner) {
        val observer = TimeCheckObserver(
            timeCheckManager,
            onExceed24Hours,
            onWithin24Hours
        )
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
