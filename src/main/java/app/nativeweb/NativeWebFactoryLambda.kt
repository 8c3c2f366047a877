/*
 * Picks one of two jobs by switchId: 0 returns the web view after restoring any saved bundle,
 * while any other id registers a dispose step that writes the web view's state back into
 * savedState.
 */
package app.nativeweb

import android.os.Bundle
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.widget.BridgeWebView2

class NativeWebFactoryLambda(val webView: BridgeWebView2, val savedState: MutableState<Bundle?>, val switchId: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (switchId) {
            0 -> {
                val savedStateCaptured = savedState.value
                webView.apply { if (savedStateCaptured != null) { restoreState(savedStateCaptured) } }
            }
            else -> (it as DisposableEffectScope).onDispose {
                val bundle = Bundle()
                webView.saveState(bundle)
                savedState.value = bundle
            }
        }
    }
}
