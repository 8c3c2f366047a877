/*
 * JS bridge callback whose branch is chosen by type. Neither branch uses the reply string, so the
 * callback only acknowledges the call.
 */
package app.nativeweb;

import com.github.lzyzsd.jsbridge.CallBackFunction;

public final class PlayStatusCallback implements CallBackFunction {
    public final int type;

    /**
     * NativeEventEmitter passes 1, which takes the default branch.
     */
    public PlayStatusCallback(int i) {
        this.type = i;
    }

    @Override // com.github.lzyzsd.jsbridge.CallBackFunction
    public final void onCallBack(String str) {
        switch (this.type) {
            case 0:
                // Only touches NativeWebBridge; the value is not used.
                int state = NativeWebBridge.state;
                return;
            default:
                return;
        }
    }

    private final void onMessage(String str) {
    }
}
