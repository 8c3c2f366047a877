// The player's bottom sheet (Compose foundation Box/Column with a vertical draggable), called with
// an explicit Composer (so its restart lambda, ContentLambda, calls it): its height is the
// PlayerController's animatable; the header (the mini player) shows below the expanded height, the
// content above the collapsed one.
@file:Suppress("UNCHECKED_CAST")

package app.transition

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.components.UiHelpers

/** Runs a scoped slot: a ComposableLambda by its own invoke (it is no Function3 on the JVM), any other as a Function3. */
private fun slot(block: Any, scope: Any, composer: Composer) {
    if (block is ComposableLambda) block.invoke(scope, composer, 0) else (block as Function3<Any, Composer, Int, Unit>)(scope, composer, 0)
}

@Composable
private fun Sheet(owner: PlayerController, modifier: Modifier, color: Long, onDismiss: () -> Unit, header: Any, content: Any) {
    val height = owner.animatable.value
    if (height > 0.dp) {
        val density = LocalDensity.current.density
        // Back collapses the expanded sheet to the mini player.
        BackHandler(owner.progress.value > 0f) { owner.show() }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            Column(
                modifier.fillMaxWidth().height(height).background(Color(color.toULong()))
                    .draggable(rememberDraggableState { owner.dragBy(it) }, Orientation.Vertical,
                        onDragStopped = { velocity -> owner.settle(-velocity / density, onDismiss) })
            ) {
                if (owner.progress.value < 1f) {
                    Box(Modifier.fillMaxWidth().height(Dp(owner.targetOffset)).clickable { owner.animateOpen(spring()) }) {
                        slot(header, this, currentComposer)
                    }
                }
                if (owner.progress.value > 0f) slot(content, this, currentComposer)
            }
        }
    }
}

/**
 * The sheet of [owner] over the screen in [color]; [onDismiss] runs when a drag dismisses it.
 * Bit 1 of [defaults] leaves [modifier] out.
 */
fun UiHelpers.PlayerSheet(
    owner: PlayerController,
    modifier: Modifier?,
    color: Long,
    onDismiss: Function0<Unit>,
    header: Any,
    content: Any,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    val body: @Composable () -> Unit = { Sheet(owner, if (defaults and 2 != 0) Modifier else modifier!!, color, onDismiss, header, content) }
    (body as (Composer, Int) -> Unit)(composer, 0)
}
