package w

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterExitState
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// Shrunk androidx.compose.animation names: enter/exit transitions and states, the visibility scope.
typealias B_2 = EnterTransition
typealias C_2 = ExitTransition
typealias t_2 = EnterExitState
typealias n_2 = AnimatedVisibilityScope

/** rememberSplineBasedDecay. */
object L_2 {
    @Suppress("UNCHECKED_CAST")
    fun a(composer: Composer): DecayAnimationSpec<Float> =
        ((@Composable { rememberSplineBasedDecay<Float>() }) as (Composer, Int) -> DecayAnimationSpec<Float>)(composer, 0)
}

/** The scope of AnimatedContent's children (its merged layout lambdas capture it). */
typealias r_2 = androidx.compose.animation.AnimatedContentTransitionScope<*>

/** The NavHost's transition scope and the transitions its destination lookups return. */
typealias ComposableScope = androidx.compose.animation.AnimatedContentTransitionScope<androidx.navigation.NavBackStackEntry>
typealias SelectionBounds = EnterTransition
typealias SelectionTarget = ExitTransition
