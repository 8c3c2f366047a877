package app.nativeweb

import android.util.Log
import app.playback.BasePlayerActivity
import app.util.fromJsonString
import app.widget.BridgeWebView2
import cn.belvolix.data.web.PlayEvent
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.torsanix.music.db.entities.SongEntity
import e.n_2

/**
 * BridgeHandler for the page's addPlayListEvent: the PlayEvent's audio goes to the end of the
 * playlist (the song table the playlist sheet shows), then [onAddPlayList] gets its book id.
 */
class AddPlayListHandler(
    private val onAddPlayList: (String) -> Unit,
    private val activity: n_2,
    private val bookId: String,
    private val webView: BridgeWebView2,
) : BridgeHandler {
    override fun handler(data: String?, function: CallBackFunction?) {
        Log.e("NativeWebUI", "addPlayListEvent data:$data")
        val event = data.fromJsonString(PlayEvent::class.java) ?: return
        val host = activity as? BasePlayerActivity ?: return
        val song = SongEntity(
            event.bookId, event.playUrl, event.title,
            thumbnailUrl = event.coverImage,
            artistName = event.authorInfo?.joinToString(",") { it.userName },
        )
        host.database.runOnQueryExecutor {
            it.upsert(song.copy(position = it.count()))
            activity.runOnUiThread { onAddPlayList(event.bookId) }
        }
    }
}
