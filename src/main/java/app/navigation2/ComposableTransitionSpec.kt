/*
 * Builds the 200 ms scale animations used by composableWithScale: entering content grows from the
 * given scale, and leaving content shrinks toward it.
 */
package app.navigation2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.navigation.NavBackStackEntry

/**
 * With scale 1.0f, as composableWithScale passes, the start and end sizes are equal, so only the
 * 200 ms timing remains.
 */
internal fun composableEnterTransition(scale: Float): AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    scaleIn(
        animationSpec = tween(200),
        initialScale = scale
    )
}

internal fun composableExitTransition(scale: Float): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    scaleOut(
        animationSpec = tween(200),
        targetScale = scale
    )
}
