package app.navigation

/** Joins navigation's back stack entry (the dialog host's entries). */
typealias NavEntry = androidx.navigation.NavBackStackEntry
