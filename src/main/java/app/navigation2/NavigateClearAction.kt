package app.navigation2

import androidx.navigation.NavHostController

/** Opens the home tab with the back stack cleared (after the splash, the login or the VIP page). */
class NavigateClearAction(
    private val navController: NavHostController,
    private val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate("home") {
            popUpTo(navController.graph.id) { inclusive = true }
            launchSingleTop = true
        }
    }
}
