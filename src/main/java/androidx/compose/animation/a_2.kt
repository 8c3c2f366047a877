/*
 * Calls AnimatedVisibility's composables from code that passes an explicit composer. Each method
 * casts its untyped function arguments to their Compose types and runs the animation through call,
 * which invokes it with the given composer. The changed and defaults arguments are accepted but
 * not passed on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package androidx.compose.animation

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Shrunk AnimatedVisibilityKt: `a` AnimatedEnterExitImpl, `c` Transition.AnimatedVisibility. */
object a_2 {
    private fun call(composer: Composer, block: @Composable () -> Unit) = (block as (Composer, Int) -> Unit)(composer, 0)

    fun a(
        transition: Transition<Any?>, visible: Function1<*, *>, modifier: Modifier, enter: EnterTransition, exit: ExitTransition,
        shouldDisposeBlock: Function2<*, *, *>, content: Function3<*, *, *, *>, composer: Composer, changed: Int, defaults: Int,
    ) = call(composer) {
        AnimatedEnterExitImpl(
            transition, visible as (Any?) -> Boolean, modifier, enter, exit,
            shouldDisposeBlock as (EnterExitState, EnterExitState) -> Boolean, null,
            content as @Composable AnimatedVisibilityScope.() -> Unit,
        )
    }

    @OptIn(ExperimentalAnimationApi::class)
    fun c(
        transition: Transition<Any?>, visible: Function1<*, *>, modifier: Modifier, enter: EnterTransition, exit: ExitTransition,
        content: Function3<*, *, *, *>, composer: Composer, changed: Int,
    ) = call(composer) {
        // visible maps each target state of transition to whether content shows.
        transition.AnimatedVisibility(
            visible as (Any?) -> Boolean, modifier, enter, exit, content as @Composable AnimatedVisibilityScope.() -> Unit,
        )
    }
}
