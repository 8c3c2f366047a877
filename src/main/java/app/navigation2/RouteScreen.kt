package app.navigation2

import androidx.compose.runtime.Composer

/**
 * The destination wrapper the decompiled tables (ScreenSlideContent, ScreenRoutes) call in compiled
 * form: RouteScreen(route, false, content) with the composer, changed and default masks. It groups
 * the content under its route.
 */
fun RouteScreen(route: String, flag: Boolean, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int, defaults: Int) {
    composer.startReplaceableGroup(route.hashCode())
    content(composer, 0)
    composer.endReplaceableGroup()
}
