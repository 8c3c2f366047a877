/*
 * Runs one of six actions chosen by kind, casting arg1 and arg2 to the types that branch expects.
 * The actions update a media player's timestamp state, sync a token into a web view, set an
 * activity title, post a session's current item, or dispatch an exception or string through a
 * session dispatcher. Arguments of the wrong type for the kind throw ClassCastException when run.
 */
package app.tasks

import android.text.TextUtils
import audio.SessionHolder
import cn.belvolix.youzan.YouzanMainActivity
import com.youzan.androidsdk.YouzanToken
import events.EventDispatchTask
import io.legado.app.ui.widget.image.DelayedAction
import media.MediaItem2
import session.SessionEvent
import timing.MediaTimestamp
import timing.UnsetTimestamp

class DispatchTask(
    val kind: Int,
    val arg1: Any,
    val arg2: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val player = arg1 as MediaPlayer
                val mediaSource = player.source
                val timestamp = arg2 as MediaTimestamp
                // -9223372036854775807L marks an unset time
                player.pendingTimestamp = if (mediaSource == null) {
                    timestamp
                } else {
                    // Only a player without a source keeps the timestamp pending; with a source,
                    // pending is reset to unset.
                    UnsetTimestamp(-9223372036854775807L)
                }
                player.positionUs = timestamp.timeUs()
                // For example, a non-live player with timeUs -9223372036854775807 gets nextState
                // 7, while any other time, or any live player, gets 1.
                val unset = !player.isLive && timestamp.timeUs() == -9223372036854775807L
                player.isUnset = unset
                player.nextState = if (unset) 7 else 1
                // A ready player pushes the new position straight to its renderer; otherwise
                // preparation is finished instead.
                if (player.isReady) {
                    player.renderer.update(player.positionUs, timestamp.isEnded(), player.isUnset)
                } else {
                    player.finishPrepare()
                }
            }
            1 -> {
                val activity = arg1 as YouzanMainActivity
                activity.youzanWebView.sync(arg2 as YouzanToken)
                // DelayedAction(3, activity) runs on the web view 500 ms after the token sync.
                activity.youzanWebView.postDelayed(DelayedAction(3, activity), 500L)
            }
            2 -> {
                val title = arg1 as String
                val main = arg2 as YouzanMainActivity
                // Empty titles and about:blank leave the current title unchanged.
                if (title.isEmpty() || title == "about:blank") {
                    return
                }
                if (TextUtils.equals(title, "会员主页")) {
                    main.titleView.text = title
                } else {
                    main.titleView.text = "书屋"
                }
            }
            3 -> {
                val holder: SessionHolder = arg1 as SessionHolder
                val item = arg2 as MediaItem2
                // The item is stored before the event is posted, so the state already holds it
                // when the event goes out.
                holder.session.state.currentItem = item
                val event = SessionEvent(item)
                holder.session.state.eventQueue.post(25, event)
            }
            4 -> {
                val holder: SessionHolder = arg1 as SessionHolder
                val dispatcher = holder.session.state.dispatcher
                // Each dispatch uses a fresh key from newKey, given both to the task and to
                // dispatch.
                val control = dispatcher.newKey()
                val task = EventDispatchTask(control, arg2 as Exception, 2)
                dispatcher.dispatch(control, 1030, task)
            }
            else -> {
                val holder: SessionHolder = arg1 as SessionHolder
                val dispatcher = holder.session.state.dispatcher
                val control = dispatcher.newKey()
                val task = EventDispatchTask(control, arg2 as String, 11)
                dispatcher.dispatch(control, 1019, task)
            }
        }
    }
}
