// Joins q3.AppGlobals to navigation-compose: b is NavHost(navController, graph, modifier,
// contentAlignment, enterTransition, exitTransition, popEnterTransition, popExitTransition) with an
// explicit Composer (app.navigation.DestinationContent restarts it); null arguments take NavHost's
// defaults.
package q3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * b turns the untyped transition functions into the lambdas NavHost expects, then calls NavHost
 * with the given composer.
 */
object AppGlobals {
    /**
     * The changed and defaults arguments are not read; the inner call always passes 0.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun b(
        navController: NavHostController?, graph: NavGraph?, modifier: Modifier?, contentAlignment: Alignment?,
        enter: ((Any?) -> Any?)?, exit: ((Any?) -> Any?)?, popEnter: ((Any?) -> Any?)?, popExit: ((Any?) -> Any?)?,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        // A given function is called with the transition scope and its result is cast, so a result
        // that is not an EnterTransition throws ClassCastException. Null means a 700 ms fade in.
        val enterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
            enter?.let { f -> { f(this) as EnterTransition } } ?: { fadeIn(tween(700)) }
        val exitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
            exit?.let { f -> { f(this) as ExitTransition } } ?: { fadeOut(tween(700)) }
        (@Composable {
            // Pop transitions fall back to the resolved enter and exit, so with all four null both
            // pushes and pops fade over 700 ms. navController and graph must be non-null, since !!
            // throws otherwise.
            NavHost(
                navController!!, graph!!, modifier ?: Modifier, contentAlignment ?: Alignment.TopStart,
                enterTransition, exitTransition,
                popEnter?.let { f -> { f(this) as EnterTransition } } ?: enterTransition,
                popExit?.let { f -> { f(this) as ExitTransition } } ?: exitTransition,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
