/*
 * Collects EventData from a flow and acts on each integer key. Keys 1 and 3 tell the page through
 * the onPlayStatusChange JS handler that playerId is playing, and keys 2 and 4 report a pause.
 * Keys 5 and 6 store the event's first value in valueState and pass it to onValue. Key 7 opens the
 * stored value through the global reader host, so it relies on an earlier 5 or 6 event having set
 * that state.
 */
package app.nativeweb;

import app.compose.support.AppUtilsKt;

import app.navigation2.AudioInterfaceImpl;

import app.playback.ReaderHost;

import app.reader.ReaderLocator;

import app.widget.BridgeWebView2;

import androidx.compose.runtime.MutableState;

import android.util.Log;

import cn.belvolix.data.web.PlayStatusEvent;

import com.torsanix.music.db.entities.EventData;
import com.torsanix.music.db.entities.EventValueData;

public final class NativeEventEmitter implements kotlinx.coroutines.flow.FlowCollector {
    public final String playerId;
    public final BridgeWebView2 webView;
    public final androidx.activity.ComponentActivity activity;
    public final kotlin.jvm.functions.Function1 onValue;
    public final MutableState valueState;

    public NativeEventEmitter(
            String playerId,
            BridgeWebView2 webView,
            androidx.activity.ComponentActivity activity,
            kotlin.jvm.functions.Function1 onValue,
            MutableState valueState
    ) {
        this.playerId = playerId;
        this.webView = webView;
        this.activity = activity;
        this.onValue = onValue;
        this.valueState = valueState;
    }

    @Override
    public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        EventData eventData = (EventData) value;
        // Every key is logged at error level, including keys that are otherwise ignored.
        Log.e("NativeWebUI", "event:" + eventData.getKey());

        switch (eventData.getKey()) {
            case 1:
            case 3:
                webView.callHandler(
                        "onPlayStatusChange",
                        AppUtilsKt.toJsonOrEmpty(new PlayStatusEvent(playerId, "play")),
                        new PlayStatusCallback(1)
                );
                break;
            case 2:
            case 4:
                webView.callHandler(
                        "onPlayStatusChange",
                        AppUtilsKt.toJsonOrEmpty(new PlayStatusEvent(playerId, "pause")),
                        new PlayStatusCallback(1)
                );
                break;
            case 5:
                EventValueData data5 = eventData.getValue();
                // A missing value or a null value1 skips both the state update and the callback.
                if (data5 == null) break;
                String value5 = data5.getValue1();
                if (value5 == null) break;
                // The state is set before onValue runs, so the callback sees valueState already
                // updated.
                valueState.setValue(value5);
                onValue.invoke(value5);
                break;
            case 6:
                EventValueData data6 = eventData.getValue();
                if (data6 == null) break;
                String value6 = data6.getValue1();
                if (value6 == null) break;
                valueState.setValue(value6);
                onValue.invoke(value6);
                break;
            case 7:
                ReaderHost host = ReaderLocator.host;
                // The host is read at emit time, and when none is registered the event is dropped.
                if (host == null) break;
                ((AudioInterfaceImpl) host).open(activity, (String) valueState.getValue());
                break;
            default:
                break;
        }

        return kotlin.Unit.INSTANCE;
    }
}
