package app.navigation2

import android.util.Log
import androidx.compose.runtime.Composable

/**
 * 路由内容包装器
 * 为 nav 路由的 @Composable 内容提供 onResume/onPause 回调
 */
@Composable
fun RouteContentWrapper(
    route: String,
    shouldRegisterCallbacks: Boolean = false,
    content: @Composable () -> Unit
) {
    // The callbacks only log. Leaving shouldRegisterCallbacks false ties the registration to this
    // composition, so it is removed when the wrapper leaves.
    composeNavRoute(
        route = route,
        shouldRegisterCallbacks = shouldRegisterCallbacks,
        onResume = { Log.d("RouteContentWrapper", "onResume: $route") },
        onPause = { Log.d("RouteContentWrapper", "onPause: $route") },
        content = content
    )
}

/**
 * RouteContentWrapper in the compiled form the decompiled tables (ScreenSlideContent, ScreenRoutes)
 * call: RouteScreen(route, false, content, composer, 384, 2), default mask 2 leaving
 * shouldRegisterCallbacks at its default.
 */
fun RouteScreen(route: String, shouldRegisterCallbacks: Boolean, content: Function2<androidx.compose.runtime.Composer, Int, Any?>, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) {
    (@Composable { RouteContentWrapper(route, shouldRegisterCallbacks) { content(androidx.compose.runtime.currentComposer, 0) } } as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
}
