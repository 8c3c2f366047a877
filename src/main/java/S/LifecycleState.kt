// collectAsStateWithLifecycle (lifecycle-runtime-compose) as the compiled screens call it: with an explicit composer;
// null owner, state and context take the library's defaults.
package S

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun <T> collectAsStateWithLifecycle(
    flow: StateFlow<T>, owner: LifecycleOwner?, minActiveState: Lifecycle.State?, context: CoroutineContext?,
    composer: Composer, changed: Int, defaults: Int
): State<T> = (@Composable {
    flow.collectAsStateWithLifecycle(owner ?: LocalLifecycleOwner.current, minActiveState ?: Lifecycle.State.STARTED, context ?: EmptyCoroutineContext)
} as (Composer, Int) -> State<T>)(composer, 0)
