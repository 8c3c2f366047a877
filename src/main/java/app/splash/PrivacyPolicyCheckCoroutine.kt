/*
 * Sets the view state's privacyPolicy to false on every call. It also writes false to the stored
 * "privacyPolicy" preference when asked to.
 */
package app.splash

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import cn.belvolix.viewmodel.splash.SplashViewModel
import kotlinx.coroutines.flow.update
import prefs.PreferenceStore

suspend fun checkPrivacyPolicy(showPrivacyPolicy: Boolean, context: Context, viewModel: SplashViewModel) {
    if (showPrivacyPolicy) {
        val privacy = booleanPreferencesKey("privacyPolicy")
        // This DataStore write happens only when showPrivacyPolicy is true. The state update below
        // runs either way.
        PreferenceStore.dataStore(context).edit { it[privacy] = false }
    }
    viewModel.state.update { it.copy(privacyPolicy = false) }
}
