package app.main.tasks

import app.navigation2.NavActions
import cn.belvolix.ui.activity.MainActivity
import kotlin.jvm.internal.Lambda

/**
 * The tab screens' one-argument callbacks bound to the activity: 0 and 6 a book's web page, 3 a
 * web address, 1 a tag list, 2 the VIP page, 4 the YouZan shop, 5 and 7 the book's archive, 8 the
 * author's additional page.
 */
class MainActivityCallback(val activity: MainActivity, val index: Int) :
    Lambda<Unit>(1),
    Function1<String, Unit> {
    override fun invoke(value: String) {
        val actions = activity.navigationActions
        when (index) {
            0, 6 -> actions.feedbackAction(1, value)
            1 -> actions.homeOptionAction(value)
            2 -> actions.settingSubAction(value, true)
            3 -> app.navigation2.NavigateCallback.navigateToWeb(actions.navController)(0, value, "normal")
            4 -> NavActions(actions.navController, 2)(value)
            5, 7 -> actions.feedbackSubmitOptionAction(value)
            else -> actions.userCenterOptionAction(value)
        }
    }
}
