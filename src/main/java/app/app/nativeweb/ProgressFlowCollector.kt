/*
 * Suspends while player.events is collected, passing every item to one NativeEventEmitter built
 * from the other five arguments, and returns once that flow completes.
 */
package app.nativeweb

import app.widget.BridgeWebView2
import kotlinx.coroutines.CoroutineScope
import app.config.WebStyleConfig
import S.*

suspend fun CoroutineScope.ProgressFlowCollector(
    player: WebStyleConfig,
    progress: String,
    chapters: BridgeWebView2,
    repository: e.n_2,
    cacheDir: (Any?) -> Unit,
    executor: S.W_2<Any?>,
) {
    player.events.collect(NativeEventEmitter(progress, chapters, repository, cacheDir, executor))
}
