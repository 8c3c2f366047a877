// Joins the shrinker's names in package d3 to Jetpack Navigation (androidx.navigation).
package d3

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.navArgument

typealias H_2 = androidx.navigation.NavHostController
typealias NavHostController = androidx.navigation.NavHostController
typealias n_2 = androidx.navigation.NavBackStackEntry
typealias NavBackStackEntry = androidx.navigation.NavBackStackEntry
typealias t_2 = NavController
typealias e_2 = NamedNavArgument
typealias h_2 = NavArgumentBuilder
typealias W_2 = androidx.navigation.Navigator<*>

/** NavController.navigate(route, navOptions) as its static default-arguments form. */
@Suppress("UNUSED_PARAMETER")
fun NavController.Companion.o(navController: NavController, route: String, navOptions: NavOptions?, mask: Int) =
    navController.navigate(route, navOptions)

/** navArgument(name, builder). */
object f_2 {
    @JvmStatic
    fun g(name: String, builder: (NavArgumentBuilder) -> Unit): NamedNavArgument = navArgument(name) { builder(this) }
}

/** NavDestination.hierarchy, the destination and its parents. */
object NavArgumentFactory {
    @JvmStatic
    fun hierarchy(destination: androidx.navigation.NavDestination): Sequence<androidx.navigation.NavDestination> =
        with(androidx.navigation.NavDestination.Companion) { destination.hierarchy }
}

/** NavController.navigate(route, builder). */
fun NavController.n(route: String, builder: androidx.navigation.NavOptionsBuilder.() -> Unit) = navigate(route, builder)

/** The navigation graph (app.navigation.DestinationContent's NavHost argument). */
typealias UiState = androidx.navigation.NavGraph
