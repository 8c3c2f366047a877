/*
 * Forwards a back stack entry's resume and pause events to the pair stored in routeCallbacks for
 * its route; all other events are ignored.
 */
package app.navigation2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import app.callbacks.routeCallbacks

/**
 * 路由生命周期观察者
 * 观察 nav 路由的生命周期事件并触发相应的回调
 * 
 * ON_RESUME  - 路由可见且可交互时触发
 * ON_PAUSE  - 路由不可见或被其他页面覆盖时触发
 */
class RouteLifecycleObserver(
    val navBackStackEntry: NavBackStackEntry
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // A null route becomes the empty-string key. A route with no stored pair is skipped by the
        // safe calls below.
        val route = navBackStackEntry.destination.route ?: ""
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // 路由可见且可交互
                routeCallbacks[route]?.first?.invoke()
            }
            Lifecycle.Event.ON_PAUSE -> {
                // 路由不可见或被其他页面覆盖
                routeCallbacks[route]?.second?.invoke()
            }
            else -> {}
        }
    }
}
