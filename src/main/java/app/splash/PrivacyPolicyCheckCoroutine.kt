package app.splash

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import cn.belvolix.viewmodel.splash.SplashViewModel
import kotlinx.coroutines.flow.update
import z3.PreferenceStoreProvider

suspend fun checkPrivacyPolicy(showPrivacyPolicy: Boolean, context: Context, viewModel: SplashViewModel) {
    // The stored flag is cleared only when the policy was shown; the state field is reset either
    // way.
    if (showPrivacyPolicy) {
        val privacy = Preferences.Key<Boolean>("privacyPolicy")
        PreferenceStoreProvider.storeFor(context).edit { it[privacy] = false }
    }
    viewModel.state.update { it.copy(privacyPolicy = null) }
}
