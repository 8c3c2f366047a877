/*
 * Toggle drives two AnimatedVisibility blocks from the same state.isVisible, so a fading
 * SliderContent and a vertically sliding ListItemContent enter and leave together. A
 * LaunchedEffect keyed on that visibility restarts ObserverEffect, with the focus manager, each
 * time the visibility flips. DefaultSpec is a composition local whose default WrapperState comes
 * from StateFactoryLambda.CREATE when no provider sets one.
 */
package app.transition

import Q.K_2
import Q.o_2
import Q.q_2
import S.S_2
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.IntOffset

object ToggleComposables {

    @Composable
    fun Toggle(
        modifier: Modifier = Modifier,
        state: WrapperState,
        color: Long = q_2.e(q_2.a.current as o_2, K_2.a),
    ) {
        val focusManager = LocalFocusManager.current
        val visible = state.isVisible
        AnimatedVisibility(
            visible = visible.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            SliderContent(state)
        }
        // Stiffness 400 with a 1 px threshold on each axis ends the slide once it is within one
        // pixel of its target.
        val enterSpec = spring(stiffness = 400.0f, visibilityThreshold = IntOffset(1, 1))
        val exitSpec = spring(stiffness = 400.0f, visibilityThreshold = IntOffset(1, 1))
        AnimatedVisibility(
            visible = visible.value,
            modifier = modifier,
            enter = slideInVertically(animationSpec = enterSpec, initialOffsetY = IntIdentityLambda.ZERO),
            exit = slideOutVertically(animationSpec = exitSpec, targetOffsetY = IntIdentityLambda.ONE),
        ) {
            ListItemContent(color, state)
        }
        LaunchedEffect(visible.value, ObserverEffect(state, focusManager))
    }

    @Suppress("UNCHECKED_CAST")
    val DefaultSpec: ProvidableCompositionLocal<WrapperState> =
        compositionLocalOf(S_2.e as androidx.compose.runtime.SnapshotMutationPolicy<WrapperState>, StateFactoryLambda.CREATE as () -> WrapperState)
}
