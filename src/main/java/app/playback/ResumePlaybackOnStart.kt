/*
 * Returns early when the activity has no player wrapper or the wrapper has no inner player.
 * Otherwise the outcome depends only on mediaItem and the AutoPlayKey setting.
 */
package app.playback

import androidx.lifecycle.lifecycleScope
import app.transition.PlayerController
import app.datastore2.getDataStore2
import app.datastore2.readValue
import app.preferences.AutoPlayKey
import kotlinx.coroutines.launch
import D8.b1

/**
 * activity onStart 时调用
 * 有当前媒体项时，若控制器正在显示则关闭它；
 * 否则按设置显示控制器，或加载上次播放记录
 */
internal class ResumePlaybackOnStart(
    private val activity: BasePlayerActivity,
    private val playerController: PlayerController
) {
    operator fun invoke() {
        val playback = activity.player ?: return
        val player = playback.player ?: return

        val appContext = activity.applicationContext
        // An unset AutoPlayKey counts as true, which leads to showing the controller rather than
        // restoring the last record.
        val isAutoPlay = getDataStore2(appContext).readValue(AutoPlayKey) ?: true

        // The cast to D8.a_2 brings b1 into scope, and a player of any other type throws
        // ClassCastException.
        with(player as D8.a_2) {
            val mediaItem = b1()
            if (mediaItem != null) {
                // 有当前媒体项
                if (playerController.isShowing()) {
                    playerController.dismiss()
                }
            } else {
                if (isAutoPlay) {
                    playerController.show()
                } else {
                    // 没有当前媒体项，尝试加载上次播放
                    activity.lifecycleScope.launch {
                        RestoreLastRecordJob(activity, playerController).invoke()
                    }
                }
            }
        }
    }
}
