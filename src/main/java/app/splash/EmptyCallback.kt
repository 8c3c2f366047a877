package app.splash

/**
 * 空操作回调
 */
val EmptyCallback: () -> Unit = {}
