/*
 * Composable content that reads the main activity's current tab to pick a start destination, then
 * draws NavHost with the activity's navigation actions and uses RouteContent as the home UI. The
 * constructor values are captured once and forwarded. The route, padding and tab selector only
 * reach RouteContent.
 */
package app.main.tasks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import app.navigation2.NavHost
import androidx.compose.runtime.currentComposer
import cn.belvolix.ui.activity.MainActivity
import event.IntEventBus
import kotlin.jvm.internal.Lambda

class NavHostContent(
    val activity: MainActivity,
    val title: String,
    val drawerCallbacks: IntEventBus,
    val modifier: Modifier,
    val navState: NavHostController,
    val flags: Int,
    val route: String?,
    val bottomPadding: Dp,
    val tabSelector: MutableIntState,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // With no changed input and a composer that can skip, the whole host is left as previously
        // drawn.
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val navigationActions = activity.navigationActions
            // The activity's launch state picks the start destination
            val dest = when (activity.currentTab.ordinal) {
                0 -> "home"
                1 -> "Splash"
                else -> throw NoWhenBranchMatchedException()
            }
            (@androidx.compose.runtime.Composable { NavHost(
                title,
                activity,
                drawerCallbacks,
                navigationActions,
                modifier,
                navState,
                startDestination = dest,
                homeUI = { composableLambda(currentComposer,
                    -410356616,
                    true,
                    RouteContent(route, modifier, bottomPadding, navState, activity, tabSelector),
                )(currentComposer, 0) },
            ) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
