/*
 * When invoked during composition, an instance casts its five untyped arguments to the parameter
 * types of one of six composables and calls that composable. The choice is fixed by kindIndex: 0
 * is a top bar, 1 a tag screen, 2 an AndroidView, 3 the VIP activation screen, 4 a Crossfade over
 * a target state, and any other value a Transition-based Crossfade. Argument positions do not
 * always follow parameter order, and kinds 0 and 3 reorder them. The casts are unchecked, so a
 * wrongly typed or null argument fails at the cast or later, when it is used.
 */
package app.agreement

import android.content.Context
import android.view.View
import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import app.ui.compose.ComposeUiUtils
import app.ui.TagScreen
import app.vip.activation.VipActivationScreen
import cn.belvolix.viewmodel.home.TagViewModel
import cn.belvolix.viewmodel.vip.VipViewModel

// Helper class to invoke Compose functions with specific signature
class ComposableCallWrapper(
    private val kindIndex: Int,
    private val p0: Any?,
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
    private val p4: Any?
) {
    /**
     * invoke lets the instance be called like a composable lambda. Every branch calls a
     * composable, so it must run inside composition.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalAnimationApi::class)
    @Composable
    operator fun invoke() {
        // kindIndex is fixed per instance, so one wrapper always renders the same composable.
        // Unknown values fall into the Transition branch.
        when (kindIndex) {
            0 -> {
                // Passes currentComposer and two zero ints after the five values, and p3 is passed
                // before p2.
                ComposeUiUtils.SimpleTopBar(
                    p0 as String,
                    p1 as D7.n_2,
                    p3 as D7.a_2,
                    p2 as D7.n_2,
                    p4 as D7.o_2,
                    currentComposer, 0, 0
                )
            }
            1 -> {
                TagScreen(
                    p0 as String,
                    p1 as (String) -> Unit,
                    p2 as (String) -> Unit,
                    p3 as () -> Unit,
                    p4 as TagViewModel
                )
            }
            2 -> {
                // Only p2 is cast to a nullable function type, so null is accepted for onReset. A
                // null value for any of the other four fails its cast.
                AndroidView(
                    factory = p0 as (Context) -> View,
                    modifier = p1 as Modifier,
                    onReset = p2 as ((View) -> Unit)?,
                    onRelease = p3 as (View) -> Unit,
                    update = p4 as (View) -> Unit
                )
            }
            3 -> {
                // The arguments are reordered: p3 is passed second, and p1 and p2 third and
                // fourth.
                VipActivationScreen(
                    p0 as NavHostController,
                    p3 as () -> Unit,
                    p1 as (String) -> Unit,
                    p2 as (String) -> Unit,
                    p4 as VipViewModel
                )
            }
            4 -> {
                // p1 is passed uncast as the target state, so any value, null included, is
                // accepted. p0 supplies the label.
                Crossfade(
                    targetState = p1,
                    modifier = p2 as Modifier,
                    animationSpec = p3 as FiniteAnimationSpec<Float>,
                    label = p0 as String,
                    content = p4 as @Composable (Any?) -> Unit
                )
            }
            else -> {
                (p0 as Transition<Any?>).Crossfade(
                    modifier = p1 as Modifier,
                    animationSpec = p2 as FiniteAnimationSpec<Float>,
                    contentKey = p3 as (Any?) -> Any?,
                    content = p4 as @Composable (Any?) -> Unit
                )
            }
        }
    }
}
