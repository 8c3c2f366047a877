package config

/** Shared sizes in dp: the height of the app's top bars. */
object Dimens {
    const val topBarHeight = 44f
}
