/*
 * Listens for drag gestures. The start, drag and end handlers share one BooleanRef and one
 * FloatRef, so SwipeSettleAction reads at drag end what the others wrote.
 */
package app.home.ui

import A0.j0_2
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.actions.DragUpdateLambda
import kotlin.jvm.internal.Ref

// Horizontal swipe detection: the threshold is 30 px per unit of screen density.
suspend fun PointerInputScope.dragSettle(
    onStart: () -> Unit,
    onEnd: () -> Unit
) {
    val startState = Ref.BooleanRef()
    val offsetState = Ref.FloatRef()
    // At density 2.75 the threshold is 82.5 px.
    val threshold: Float = density * 30
    val dragStart = j0_2(18, startState, offsetState)
    val action = SwipeSettleAction(startState, offsetState, threshold, onStart, onEnd)
    val dragUpdate = DragUpdateLambda(11, startState, offsetState)
    detectDragGestures(
        onDragStart = { dragStart(it) },
        onDragEnd = action,
        onDrag = dragUpdate
    )
}
