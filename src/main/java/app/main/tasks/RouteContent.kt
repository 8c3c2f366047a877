/*
 * Builds the home destination's body. It creates list and scroll states for each tab, publishes
 * four of them on the activity, installs the back-press handler and a route-change effect, and
 * then shows the screen for the current route. Each screen receives its callbacks as small objects
 * bound to the activity and an index, along with the shared modifier padded at the bottom. An
 * unknown route draws nothing.
 */
package app.main.tasks

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import app.home.ui.HomeScreen
import app.home.ui.MeScreen
import app.home.ui.ReadScreen
import app.home.ui.VideoScreen
import app.navigation2.ComposableSlideLambda
import app.ui.compose.ComposeUiUtils
import androidx.compose.runtime.currentComposer
import cn.belvolix.ui.activity.MainActivity
import kotlin.jvm.internal.Lambda

class RouteContent(
    val route: String?,
    val modifier: Modifier,
    val bottomPadding: Dp,
    val navState: NavHostController,
    val activity: MainActivity,
    val tabSelector: MutableIntState,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (@androidx.compose.runtime.Composable {
            // The states are remembered across recompositions, and each run writes them back to
            // the activity, so the activity refers to the instances currently in use.
            val homeListState = rememberLazyListState()
            activity.homeListState = homeListState
            val readListState = rememberLazyListState()
            activity.readListState = readListState
            val videoListState = rememberLazyListState()
            activity.videoListState = videoListState
            // Unlike the list states, the Me scroll position is saved with ScrollState.Saver, so
            // it survives activity recreation; it starts at 0.
            val scrollState = rememberSaveable(saver = ScrollState.Saver) { ScrollState(0) }
            activity.meScrollState = scrollState
            // These three states stay local and are passed only to screens; they are not published
            // on the activity.
            val categoryListState = rememberLazyListState()
            val popularListState = rememberLazyListState()
            val historyListState = rememberLazyListState()
            // Back on a tab leaves the app when pressed twice within 2 s (the first press says so).
            ComposeUiUtils.BackPressHandler(currentComposer, 0)
            // A null route counts as home for both the effect key and the screen choice.
            val s = route ?: "home"
            // Keyed on the resolved route, the effect restarts on every route change, and the
            // previous run is cancelled.
            LaunchedEffect(s, RouteChangeEffect(activity, s, null))
            when (s) {
                "home" -> {
                    HomeScreen(
                        navState,
                        homeListState,
                        categoryListState,
                        popularListState,
                        { bookId, from -> SearchBarContent(activity, 0)(bookId, from) },
                        MainActivityCallback(activity, 5),
                        MainActivityAction(activity, 10),
                        modifier.padding(bottom = bottomPadding),
                    )
                }

                "video" -> {
                    VideoScreen(
                        videoListState,
                        MainActivityCallback(activity, 0),
                        MainActivityCallback(activity, 1),
                        { id, name, intro, cover -> ComposableSlideLambda(activity.navigationActions, 0)(id, name, intro, cover) },
                        modifier.padding(bottom = bottomPadding),
                    )
                }

                "read" -> {
                    // Reading and history use separate list states, so each list keeps its own
                    // scroll position.
                    ReadScreen(
                        readListState,
                        historyListState,
                        MainActivityCallback(activity, 6),
                        MainActivityCallback(activity, 7),
                        MainActivityCallback(activity, 8),
                        C.l0_2(1, activity),
                        modifier.padding(bottom = bottomPadding),
                        MainActivityAction(activity, 11),
                        MainActivityAction(activity, 1),
                    )
                }

                "me" -> {
                    MeScreen(
                        modifier.padding(bottom = bottomPadding),
                        scrollState,
                        navState,
                        tabSelector.intValue,
                        MainActivityAction(activity, 2),
                        MainActivityAction(activity, 3),
                        MainActivityCallback(activity, 2),
                        MainActivityAction(activity, 4),
                        MainActivityAction(activity, 5),
                        MainActivityAction(activity, 6),
                        MainActivityAction(activity, 7),
                        MainActivityCallback(activity, 3),
                        MainActivityCallback(activity, 4),
                        MainActivityAction(activity, 8),
                        MainActivityAction(activity, 9),
                    )
                }

                else -> {
                }
            }
            } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
