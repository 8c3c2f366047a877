package app.launch

import app.startup.delayedCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The slogan page's launch effect (a LaunchedEffect block): after the page's wait, hands true to [callback].
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun LaunchCallbackEffect(callback: Any, completion: Continuation<Unit>?): suspend CoroutineScope.() -> Unit =
    { delayedCallback(callback as (Boolean) -> Unit) }
