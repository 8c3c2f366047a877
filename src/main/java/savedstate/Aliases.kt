package savedstate

// Navigation's controller, as the view tag nav_controller_view_tag holds it.
typealias NavRoutes2 = androidx.navigation.NavController

// androidx.savedstate's SavedStateRegistry and its SavedStateProvider (registerProvider is
// registerSavedStateProvider).
typealias StateRegistry = androidx.savedstate.SavedStateRegistry
typealias StateProvider = androidx.savedstate.SavedStateRegistry.SavedStateProvider

fun StateRegistry.registerProvider(key: String, provider: StateProvider) = registerSavedStateProvider(key, provider)

// The lifecycle ViewModelStoreOwner that the view tag view_tree_view_model_store_owner holds.
typealias RegistryOwner = androidx.lifecycle.ViewModelStoreOwner
