/*
 * Holds three captured objects and a kind code, and dispose() runs the teardown that the code
 * selects. Kind 0 tears down a web screen: it hides the system bars, resets orientation, saves the
 * web view's state into a Bundle held in a MutableState, and then destroys the view. Kind 1 writes
 * an entry's saved map back into a holder's map when entry.b is set, and kinds 2 and above remove
 * the target from collections.
 */
package app.nativeweb;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import android.os.Bundle;

import app.widget.BridgeWebView2;

import java.util.Map;

public final class DisposableAction implements DisposableEffectResult {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final Object extra;

    /**
     * Argument order maps obj to owner, obj2 to target and obj3 to extra, and the kind code comes
     * last.
     */
    public DisposableAction(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
        this.extra = obj3;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                androidx.activity.ComponentActivity activity = (androidx.activity.ComponentActivity) this.owner;
                NativeWebScreenKt.hideSystemBars(activity);
                // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, so the activity no longer
                // forces any orientation.
                activity.setRequestedOrientation(-1);
                Bundle bundle = new Bundle();
                BridgeWebView2 webView = (BridgeWebView2) this.target;
                // The state is saved before the history is cleared and the view is destroyed, so
                // the Bundle still holds the back stack and can be restored later.
                webView.saveState(bundle);
                ((MutableState) this.extra).setValue(bundle);
                webView.stopLoading();
                webView.clearCache(true);
                webView.clearHistory();
                webView.onPause();
                webView.removeAllViews();
                webView.destroy();
                return;
            case 1:
                b0.g_2 holder = (b0.g_2) this.target;
                Map states = holder.a;
                b0.f_2 entry = (b0.f_2) this.owner;
                // When the saved map is empty, the key is removed rather than storing an empty
                // map.
                if (entry.b) {
                    Map saved = entry.c.a();
                    boolean isEmpty = saved.isEmpty();
                    Object obj = entry.a;
                    if (isEmpty) {
                        states.remove(obj);
                    } else {
                        states.put(obj, saved);
                    }
                }
                // This runs even when entry.b is false.
                holder.b.remove(this.extra);
                return;
            case 2:
                ((e3.o_2) this.owner).b().a((d3.n_2) this.target);
                ((c0.p_2) this.extra).remove(this.target);
                return;
            // Handles kind 3 and any other value not matched above.
            default:
                c0.p_2 list = ((c0.p_2) this.owner);
                Object obj2 = this.target;
                list.remove(obj2);
                ((w.k_2) this.extra).e.remove(obj2);
                return;
        }
    }
}
