/*
 * Hosts the app's navigation and ties each destination's lifecycle to per-route callbacks. NavHost
 * binds the controller first, then passes an AppNavGraphContent as the graph builder.
 * bindNavController attaches a RouteLifecycleObserver to the current back stack entry.
 * composeNavRoute stores onResume/onPause pairs in routeCallbacks under a route string, where that
 * observer looks them up by the destination's route. The two route helpers fix which transitions
 * each route gets.
 */
package app.navigation2

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.callbacks.routeCallbacks
import event.IntEventBus

/**
 * 当前 NavController，未提供时抛出异常
 */
val LocalNavController = staticCompositionLocalOf(NoNavControllerProvider)

/**
 * App 的导航宿主
 */
@Composable
fun NavHost(
    initialRoute: String?,
    activity: Activity,
    intEventBus: IntEventBus,
    navigationActions: NavActions2,
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    startDestination: String,
    homeUI: @Composable () -> Unit
) {
    // 监听导航变化，分发路由的生命周期回调
    bindNavController(navController)

    // This call resolves to the navigation library's NavHost overload, not this function;
    // startDestination must be one of the routes the builder registers.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        builder = AppNavGraphContent(
            activity = activity,
            initialRoute = initialRoute,
            navigationActions = navigationActions,
            navController = navController,
            homeUI = homeUI,
            intEventBus = intEventBus
        )
    )
}

/**
 * 在当前返回栈条目上注册路由生命周期观察者
 */
@Composable
fun bindNavController(navController: NavController) {
    val navBackStackEntry = navController.currentBackStackEntryAsState()
    // The effect is keyed on the current entry. When navigation changes the entry, the old effect
    // disposes, detaching its observer, and a new observer is attached to the new entry.
    DisposableEffect(navBackStackEntry.value) {
        val entry = navBackStackEntry.value
        if (entry == null) {
            onDispose { }
        } else {
            val lifecycleObserver = RouteLifecycleObserver(entry)
            // An observer added to a lifecycle that is already resumed is replayed the events up
            // to ON_RESUME, so the resume callback fires on attach.
            entry.lifecycle.addObserver(lifecycleObserver)
            onDispose {
                // 移除观察者
                entry.lifecycle.removeObserver(lifecycleObserver)
            }
        }
    }
}

/**
 * 注册 nav 路由回调并显示内容
 */
@Composable
internal fun composeNavRoute(
    route: String,
    shouldRegisterCallbacks: Boolean,
    onResume: () -> Unit,
    onPause: () -> Unit,
    content: @Composable () -> Unit
) {
    // 注冊 nav 路由回调
    if (shouldRegisterCallbacks) {
        // This pair is written on every recomposition and is not removed here, so the latest
        // lambdas replace earlier ones.
        routeCallbacks[route] = onResume to onPause
    } else {
        // This registers once per route key: new lambdas on recomposition do not replace the
        // stored pair, and leaving composition removes the route's entry.
        DisposableEffect(route) {
            routeCallbacks[route] = onResume to onPause
            onDispose {
                routeCallbacks.remove(route)
            }
        }
    }
    
    // @Composable 内容
    content()
}

/**
 * 使用缩放过渡注册 nav 路由
 */
fun NavGraphBuilder.composableWithScale(
    route: String,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // Takes no arguments or deep links. Leaving a scale route has no exit animation, while popping
    // back to it scales in and popping it off scales out.
    composable(
        route = route,
        arguments = emptyList(),
        deepLinks = emptyList(),
        enterTransition = composableEnterTransition(1.0f),
        exitTransition = { ExitTransition.None },
        popEnterTransition = composableEnterTransition(1.0f),
        popExitTransition = composableExitTransition(1.0f),
        content = content
    )
}

/**
 * 注册带参数的 nav 路由
 */
fun NavGraphBuilder.composableWithArguments(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {
    // Forward navigation slides the new screen in leftwards while the old one slides out to the
    // left; back navigation mirrors this with Right.
    composable(
        route = route,
        arguments = arguments,
        deepLinks = deepLinks,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right) },
        content = content
    )
}
