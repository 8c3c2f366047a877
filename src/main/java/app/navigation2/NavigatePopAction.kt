package app.navigation2

import androidx.navigation.NavHostController

/**
 * NavActions2's two-argument routes. 5: the VIP page vip/{flag}; with keep false the pages before
 * it (splash, login) are popped first. Other indices: the book's web page web/{type}/{bookId},
 * from "normal" unless a third argument names it.
 */
class NavigatePopAction(
    private val navController: NavHostController,
    private val index: Int,
) : Function2<Any?, Any?, Unit>, Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        if (index == 5) {
            navController.navigate("vip/$p1") {
                if (p2 == false) popUpTo(navController.graph.id) { inclusive = true }
                launchSingleTop = true
            }
        } else {
            invoke(p1, p2, "normal")
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        navController.navigate(WebRoute.buildWebPath(p1 as Int, p2 as String, p3 as String)) {
            launchSingleTop = true
        }
    }
}
