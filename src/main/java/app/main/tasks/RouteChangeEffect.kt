package app.main.tasks

import cn.belvolix.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

/** Keyed on the route: marks the bottom tab shown (home 0, read 1, video 2, me 3) for the page turns. */
class RouteChangeEffect(val activity: MainActivity, val route: String, val unused: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.selectedTab = listOf("home", "read", "video", "me").indexOf(route)
    }
}
