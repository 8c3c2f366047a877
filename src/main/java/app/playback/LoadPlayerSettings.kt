/*
 * Gets the DataStore through the application context and passes it to b_2.w with
 * EnableFlagSuspend(2, null), cast to a suspend MutablePreferences editor.
 */
package app.playback

import android.support.v4.media.session.b_2
import app.datastore2.getDataStore2
import androidx.datastore.preferences.core.MutablePreferences

/**
 * 以 EnableFlagSuspend 更新 DataStore 中的设置
 */
internal class LoadPlayerSettings(
    private val activity: BasePlayerActivity
) {
    suspend fun invoke() {
        val appContext = activity.applicationContext
        val dataStore = getDataStore2(appContext)
        b_2.w(dataStore, EnableFlagSuspend(2, null) as suspend (MutablePreferences) -> Unit)
    }
}
