// Joins the shrunk static bag c9.d_2 (helpers of several libraries merged by the shrinker): Dagger's
// Preconditions, navigation-compose rememberNavController/currentBackStackEntryAsState, Gson fromJson,
// setOf, the LocalDensity px-to-dp conversion and the drag-and-drop node's bounds check.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalComposeApi::class)

package c9

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import dagger.internal.Preconditions

object d_2 {
    /**
     * Composable lambdas kept as values so the static entry points below can call them with an
     * explicit composer through a cast.
     */
    private val navController: @Composable (Array<Navigator<*>>) -> NavHostController =
        { navigators -> rememberNavController(*navigators) }
    private val backStackEntry: @Composable (NavController) -> State<NavBackStackEntry?> =
        { controller -> controller.currentBackStackEntryAsState() }

    @JvmStatic
    fun <T> i(instance: T): T = Preconditions.checkNotNullFromProvides(instance)

    /**
     * Invokes the lambda through its compiled shape, navigators then composer, with changed flags
     * 0.
     */
    @JvmStatic
    fun w(navigators: Array<out Navigator<*>>, composer: Composer): NavHostController =
        (navController as (Array<out Navigator<*>>, Composer, Int) -> NavHostController)(navigators, composer, 0)

    /**
     * Same pattern for the back stack: the State updates as the controller navigates.
     */
    @JvmStatic
    fun l(controller: NavController, composer: Composer): State<NavBackStackEntry?> =
        (backStackEntry as (NavController, Composer, Int) -> State<NavBackStackEntry?>)(controller, composer, 0)

    /**
     * Gson returns null for null json.
     */
    @JvmStatic
    fun <T> o(json: String?, type: Class<T>): T = Gson().fromJson(json, type)

    /**
     * A one-element read-only set.
     */
    @JvmStatic
    fun <T> z(element: T): Set<T> = setOf(element)

    /** Pixels to dp (as the Dp's Float) with the composition's LocalDensity. */
    @JvmStatic
    fun v(px: Float, composer: Composer): Float = px / composer.consume(LocalDensity).density

    /** Whether the packed root position lies within the attached node's bounds. */
    @JvmStatic
    fun c(node: DelegatableNode, position: Long): Boolean {
        // A detached node has no coordinates to ask for, so it counts as outside.
        if (!node.node.isAttached) return false
        val coordinates = node.requireLayoutCoordinates()
        // Coordinates themselves may be detached even when the node is attached; that also answers
        // false.
        if (!coordinates.isAttached) return false
        val topLeft = coordinates.positionInRoot()
        // Unpacks the Long into x and y.
        val point = Offset(position)
        // Both edges are inclusive: with top-left (10, 20) and size 100×50, point (110, 70) lies
        // inside and (111, 70) outside.
        return point.x in topLeft.x..topLeft.x + coordinates.size.width &&
            point.y in topLeft.y..topLeft.y + coordinates.size.height
    }
}
