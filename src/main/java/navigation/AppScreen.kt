// The app's first screens (MainActivity's `currentTab`).
package navigation

enum class AppScreen(val route: String) {
    HOME("home"),
    SPLASH("Splash"),
}
