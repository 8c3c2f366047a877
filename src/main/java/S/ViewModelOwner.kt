// LocalViewModelStoreOwner.current (lifecycle-viewmodel-compose) as the compiled screens call it:
// the getter with an explicit composer.
package S

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

@Suppress("UNCHECKED_CAST")
fun LocalViewModelStoreOwner.getCurrent(composer: Composer, changed: Int): ViewModelStoreOwner? =
    (@Composable { LocalViewModelStoreOwner.current } as (Composer, Int) -> ViewModelStoreOwner?)(composer, changed)
