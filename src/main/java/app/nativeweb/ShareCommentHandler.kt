/*
 * Bridge handler with two modes: mode 0 stores share info from the page in the web state and
 * UserSession, and any other mode opens the comment list for the event's book. Mode 0 needs
 * viewModel and other modes need activity; the !! throws when the needed one is null.
 */
package app.nativeweb

import android.util.Log
import session.UserSession
import app.reader.ReaderLocator
import app.util.fromJsonString
import cn.belvolix.data.web.CommentEvent
import cn.belvolix.viewmodel.web.NativeWebViewModel
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.torsanix.music.db.entities.ShareEvent
import e.n_2
import kotlinx.coroutines.flow.update

// BridgeHandler：分享事件 / 评论事件
class ShareCommentHandler(
    private val viewModel: NativeWebViewModel? = null,
    private val activity: n_2? = null,
    private val mode: Int
) : BridgeHandler {

    override fun handler(data: String, function: CallBackFunction?) {
        when (mode) {
            0 -> {
                Log.e("NativeWebUI", "initShareInfo data:$data")
                val shareEvent = data.fromJsonString(ShareEvent::class.java)
                val favoriteStatus = shareEvent.favoriteStatus
                // favoriteStatus and share are written in two separate updates, so a collector can
                // see the new favorite status before the new share.
                viewModel!!.webState.update { it.copy(favoriteStatus = favoriteStatus) }
                UserSession.shareEvent = shareEvent
                viewModel.webState.update { it.copy(share = shareEvent) }
            }

            else -> {
                val event = data.fromJsonString(CommentEvent::class.java)
                ReaderLocator.host?.showCommentList(activity!!, event.bookId)
            }
        }
    }
}
