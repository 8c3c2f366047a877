package app.navigation

import androidx.navigation.NavHostController
import app.navigation2.WebRoute

/**
 * A screen's navigation callback bound to the controller. With no argument it goes back; with a
 * book id it opens the book's web page web/0/{bookId}.
 */
class NavigateArgsAction(
    private val navController: NavHostController,
    private val index: Int,
) : Function0<Unit>, Function1<Any?, Unit> {
    override fun invoke() {
        navController.popBackStack()
    }

    override fun invoke(p1: Any?) {
        navController.navigate(WebRoute.buildWebPath(0, p1.toString(), "normal")) { launchSingleTop = true }
    }
}
