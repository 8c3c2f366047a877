// LocalViewModelStoreOwner.current and viewModel(modelClass, owner, key, factory, extras)
// (lifecycle-viewmodel-compose) as the compiled screens call them: with an explicit composer.
package S

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

/**
 * Wraps the read in a composable lambda that is cast to a function of Composer and Int, so it runs
 * with the caller's composer and changed flags; the owner it returns may be null.
 */
@Suppress("UNCHECKED_CAST")
fun LocalViewModelStoreOwner.getCurrent(composer: Composer, changed: Int): ViewModelStoreOwner? =
    (@Composable { LocalViewModelStoreOwner.current } as (Composer, Int) -> ViewModelStoreOwner?)(composer, changed)

/**
 * changed and defaults go unused, and 0 is passed as changed; every argument reaches the library
 * call as given, so the caller must supply owner and extras itself.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun <VM : ViewModel> viewModel(
    modelClass: Class<VM>, owner: ViewModelStoreOwner, key: String?, factory: ViewModelProvider.Factory?,
    extras: CreationExtras, composer: Composer, changed: Int, defaults: Int
): VM = (@Composable { androidx.lifecycle.viewmodel.compose.viewModel(modelClass, owner, key, factory, extras) }
    as (Composer, Int) -> VM)(composer, 0)
