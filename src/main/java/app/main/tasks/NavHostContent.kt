package app.main.tasks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import app.navigation2.NavComposables.navHost
import cn.belvolix.ui.activity.MainActivity
import config.FontParams
import kotlin.jvm.internal.Lambda

class NavHostContent(
    val activity: MainActivity,
    val title: String,
    val drawerCallbacks: FontParams,
    val modifier: Modifier,
    val navState: NavHostController,
    val flags: Int,
    val route: String?,
    val bottomPadding: Dp,
    val tabSelector: MutableIntState,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Drawing is skipped only when the flags report no change and the composer allows
        // skipping.
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val navigationActions = activity.navigationActions
            // The activity's launch state picks the start destination
            val dest = when (activity.launchState.ordinal) {
                0 -> "home"
                1 -> "Splash"
                else -> throw NoWhenBranchMatchedException()
            }
            // The route content is wrapped in composableLambda under a fixed key. The key must
            // stay the same so its remembered states survive recomposition.
            navHost(
                title,
                activity,
                drawerCallbacks,
                navigationActions,
                modifier,
                navState,
                dest,
                composableLambda(composer,
                    -410356616,
                    RouteContent(route, modifier, bottomPadding, navState, activity, tabSelector),
                ),
            )
        }
    }
}
