/*
 * Performs logout by awaiting settingFetch. A null result or a resultCode other than "A00000"
 * shows a toast, clears loading and stops. Otherwise it wipes the session, tracker id and stored
 * credentials, then flags logoutSuccess.
 */
package app.me.sync

import android.content.Context

import cn.belvolix.tracker.EventTracker
import cn.belvolix.viewmodel.me.SettingViewModel

import prefs.putString

import io.legado.app.utils.toastOnUi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

import session.UserSession

suspend fun CoroutineScope.settingLogout(
    viewModel: SettingViewModel,
    context: Context
) {
    async {
        viewModel.settingFetch()
    }.await().apply {
        if(this == null) {
            viewModel.uiState.update {
                // The toast is shown inside the update lambda, together with the state change.
                context.toastOnUi("请求出错了")
                it.copy(loading = false)
            }
            return
        }
        // Only "A00000" counts as success here. A missing resultMsg just skips the toast.
        if(this.resultCode != "A00000") {
            viewModel.uiState.update {
                this.resultMsg?.let { msg ->
                    context.toastOnUi(msg)
                }
                it.copy(loading = false)
            }
            return
        }
    }
    // Session clearing runs only after both early returns are passed, so a failed request leaves
    // the user logged in.
    UserSession.token = null
    UserSession.userId = null
    UserSession.userInfo = null
    EventTracker.updateUserId(null as String?)
    context.putString("token", "")
    context.putString("userId", "")
    viewModel.uiState.update {
        it.copy(loading = false, logoutSuccess = true)
    }
}
