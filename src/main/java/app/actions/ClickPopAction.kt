package app.actions

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** A picker's dismiss (the country-code picker, index 23): leaves the page, whatever [entry] holds. */
class ClickPopAction(val index: Int, val entry: NavBackStackEntry?, val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
