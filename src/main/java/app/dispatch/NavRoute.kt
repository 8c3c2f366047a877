package app.dispatch

import androidx.navigation.NamedNavArgument

/**
 * 路由对象：路由模板与其参数，注册路由时以 route / arguments 传给 composable。
 */
open class NavRoute(val route: String, val arguments: List<NamedNavArgument>)
