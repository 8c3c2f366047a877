package savedstate

// Navigation's controller, as the view tag nav_controller_view_tag holds it.
typealias NavRoutes2 = androidx.navigation.NavController
