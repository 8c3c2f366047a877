package app.callbacks

/**
 * Resume and pause callbacks by route pattern: composeNavRoute registers them and
 * RouteLifecycleObserver calls first on ON_RESUME and second on ON_PAUSE.
 */
val routeCallbacks = mutableMapOf<String, Pair<() -> Unit, () -> Unit>>()
