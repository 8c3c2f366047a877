// Compose foundation's ScrollingLogic (1.7.6) under its shrunk name: d performRawScroll, b
// doFlingAnimation; g the nested-fling flag older versions kept on it, kept here beside the instance.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package z

import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import java.util.WeakHashMap

typealias M0_2 = ScrollingLogic

private val flinging = WeakHashMap<ScrollingLogic, MutableState<Boolean>>()

val ScrollingLogic.g: MutableState<Boolean>
    get() = synchronized(flinging) { flinging.getOrPut(this) { mutableStateOf(false) } }

fun ScrollingLogic.d(available: Offset): Offset = performRawScroll(available)

suspend fun ScrollingLogic.b(available: Velocity): Velocity = doFlingAnimation(available)
