// Joins the shrinker's static bag Q1.a_2 to Hilt Navigation Compose: a is
// createHiltViewModelFactory(viewModelStoreOwner), called with an explicit Composer.
package Q1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

object a_2 {
    /** A Hilt factory for a navigation back stack entry; other owners keep their own default. */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun a(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? =
        if (owner is NavBackStackEntry) HiltViewModelFactory(composer.consume(LocalContext), owner) else null
}
