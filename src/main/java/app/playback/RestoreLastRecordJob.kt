/*
 * Reads the last record through LastRecordFlow and T_2.k, and only if one exists writes
 * DisableFlagSuspend through b_2.w before starting playback on the main dispatcher. All steps
 * share one try, so a failure in any of them skips the rest and dismisses the controller instead.
 */
package app.playback

import a9.T_2
import android.support.v4.media.session.b_2
import android.util.Log
import app.transition.PlayerController
import app.datastore2.getDataStore2
import app.lastrecord.LastRecordFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.datastore.preferences.core.MutablePreferences

/**
 * 恢复上次播放记录任务
 * 有保存的播放记录时更新 DataStore 并在主线程开始播放；出错时在主线程执行 DismissSuspend
 */
internal class RestoreLastRecordJob(
    private val activity: BasePlayerActivity,
    private val playerController: PlayerController
) {
    suspend fun invoke() {
        try {
            val lastRecord = T_2.k(LastRecordFlow(getDataStore2(activity).data, 0))

            // A null record ends the job without touching the DataStore or the controller.
            if (lastRecord != null) {
                val appContext2 = activity.applicationContext
                b_2.w(getDataStore2(appContext2), DisableFlagSuspend(2, null) as suspend (MutablePreferences) -> Unit)

                withContext(Dispatchers.Main) {
                    StartPlaybackSuspend(activity, lastRecord, playerController, null).invoke(this, null)
                }
            }
        } catch (e: Exception) {
            // Exception also matches CancellationException, so a cancelled job reaches this branch
            // too.
            Log.e("AudioActivity", "加载上次播放记录失败", e)
            // 回到主线程
            withContext(Dispatchers.Main) {
                DismissSuspend(playerController, null).invoke(this, null)
            }
        }
    }
}
