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
