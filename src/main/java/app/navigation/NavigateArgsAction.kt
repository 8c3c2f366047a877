package app.navigation

import androidx.navigation.NavHostController
import app.navigation2.WebRoute
import cn.belvolix.data.CountryCode
import session.UserSession

/**
 * A screen's navigation callback bound to the controller. With no argument it goes back; with a
 * book id it opens the book's web page web/0/{bookId}. Kinds 5 (the gender) and 23 (the country
 * code) hand the picked answer back and go back.
 */
class NavigateArgsAction(
    private val navController: NavHostController,
    private val index: Int,
) : Function0<Unit>, Function1<Any?, Unit> {
    override fun invoke() {
        navController.popBackStack()
    }

    override fun invoke(p1: Any?) {
        if (index == 23) {
            // The country-code picker hands the picked country back to the phone screen's entry.
            val country = p1 as CountryCode
            navController.previousBackStackEntry?.savedStateHandle?.set("selected_country_code", country.countryCode)
            navController.previousBackStackEntry?.savedStateHandle?.set("selected_country_name", country.countryNameCn)
            navController.popBackStack()
            return
        }
        if (index == 5) {
            // The gender picker's code becomes the profile's sex, posted when 编辑个人资料 is left.
            UserSession.userInfo = UserSession.userInfo?.copy(sex = p1 as Int)
            navController.popBackStack()
            return
        }
        navController.navigate(WebRoute.buildWebPath(0, p1.toString(), "normal")) { launchSingleTop = true }
    }
}
