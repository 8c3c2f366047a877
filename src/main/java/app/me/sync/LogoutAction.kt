package app.me.sync

import android.content.Context
import cn.belvolix.data.BaseData
import cn.belvolix.tracker.EventTracker
import cn.belvolix.viewmodel.me.SettingViewModel
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import prefs.saveString
import session.UserSession

/**
 * Encapsulates the logout operation logic
 *
 * @property viewModel The SettingViewModel for state management
 * @property context The Android context for storage access
 */
class LogoutAction(
    private val viewModel: SettingViewModel,
    private val context: Context
) {

    /**
     * Performs the logout request and clears the stored session on success
     *
     * @param scope The CoroutineScope for launching coroutines
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val data: BaseData<String>? = scope.async { viewModel.requestLogout() }.await()

        if (data != null) {
            // The session is cleared only for resultCode "A00000". Otherwise the user stays logged
            // in and resultMsg is shown.
            if (data.resultCode == "A00000") {
                // Clear user session and stored credentials
                UserSession.token = null
                UserSession.userId = null
                UserSession.userInfo = null
                EventTracker.updateUserId(null as String?)
                // The stored token and userId are overwritten with empty strings rather than
                // removed.
                context.saveString("token", "")
                context.saveString("userId", "")
                // logoutSuccess is set only after both the in-memory and the stored session are
                // cleared.
                viewModel.uiState.update {
                    it.copy(
                        loading = false,
                        logoutSuccess = true
                    )
                }
            } else {
                viewModel.uiState.update {
                    data.resultMsg?.let { msg -> context.toastOnUi(msg) }
                    it.copy(loading = false)
                }
            }
        } else {
            // A null result shows a generic message and keeps the session.
            viewModel.uiState.update {
                context.toastOnUi("\u8bf7\u6c42\u51fa\u9519\u4e86")
                it.copy(loading = false)
            }
        }
    }
}
