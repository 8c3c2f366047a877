/*
 * Bridge handler for two page events, chosen by mode. Mode 0 stores the parsed PlayEvent in the
 * shared holder and adds its book through ReaderLocator, and any other mode applies a play status
 * change to MainActivity. Both modes share one holder, so metadata is synced only after a
 * playEvent has arrived.
 */
package app.nativeweb

import android.util.Log
import app.playback.MediaSourceType
import app.reader.ReaderLocator
import app.util.fromJsonString
import cn.belvolix.data.web.PlayEvent
import cn.belvolix.data.web.PlayStatusEvent
import cn.belvolix.data.web.toMediaMetadata
import cn.belvolix.ui.activity.MainActivity
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import e.n_2
import kotlin.jvm.internal.Ref

// BridgeHandler：播放事件 / 播放状态变化
class PlayEventHandler(
    private val activity: n_2,
    private val play: Ref.ObjectRef<PlayEvent?>,
    private val mode: Int
) : BridgeHandler {

    override fun handler(data: String, function: CallBackFunction?) {
        when (mode) {
            0 -> {
                Log.e("NativeWebUI", "playEvent data:$data")
                val playEvent = data.fromJsonString(PlayEvent::class.java)
                play.element = playEvent
                if (activity is MainActivity) {
                    // A missing bookId is passed as an empty string; nothing is added when host is
                    // null or the activity is not MainActivity.
                    ReaderLocator.host?.addBook(activity, playEvent?.bookId ?: "")
                }
            }

            else -> {
                Log.e("NativeWebUI", "playStatusChangeEvent data:$data")
                val event = data.fromJsonString(PlayStatusEvent::class.java)
                val status = event.status
                if (!status.isNullOrEmpty() && activity is MainActivity) {
                    // Only the exact status "play" counts as playing; "pause" or any other
                    // non-empty value sets false.
                    val isPlaying = event.status == "play"
                    activity.isVideoPlaying = isPlaying
                    Log.i("MainActivity", "视频播放状态更新: $isPlaying")
                    val current = play.element
                    if (current != null) {
                        activity.syncMediaMetadata(current.toMediaMetadata(), MediaSourceType.NATIVE_WEB)
                    }
                }
            }
        }
    }
}
