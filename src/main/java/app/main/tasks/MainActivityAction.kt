package app.main.tasks

import androidx.lifecycle.lifecycleScope
import cn.belvolix.ui.activity.MainActivity
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

/** The newbie popup's three callbacks are the same actions (indices 12 to 14). */
typealias MainActivityActionLambda = MainActivityAction

/**
 * The tab screens' no-argument callbacks bound to the activity. index picks the branch: page
 * turns of the selected tab (1 and 9 forward, 8 and 11 backward), the me tab's entries (2
 * Setting, 3 UserCenter, 4 Note, 5 Collect, 6 Purchased, 7 Download), 10 Progress, 15 Search,
 * 12 to 14 the newbie popup (13 opens the recommended activity's page).
 */
class MainActivityAction(val activity: MainActivity, val index: Int) :
    Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        val actions = activity.navigationActions
        when (index) {
            1, 9 -> activity.lifecycleScope.launch(block = ScrollForwardLambda(activity))
            8, 11 -> activity.lifecycleScope.launch(block = ScrollBackwardLambda(activity))
            2 -> actions.settingAction()
            3 -> actions.userCenterAction()
            4 -> actions.noteSubAction()
            5 -> actions.navController.navigate("Collect") { launchSingleTop = true }
            6 -> actions.purchasedAction()
            7 -> actions.navController.navigate("Download") { launchSingleTop = true }
            10 -> actions.progressSubAction()
            12, 14 -> activity.showRecommendPopup.value = false
            13 -> {
                activity.showRecommendPopup.value = false
                session.UserSession.readingActivityRecommend?.let {
                    app.navigation2.NavigateCallback.navigateToWeb(actions.navController)(0, it.url, "popup")
                }
            }
            else -> actions.searchSubAction()
        }
    }
}
