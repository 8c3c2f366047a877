/*
 * Runs one MeViewModel refresh step chosen by kind: 0 launches MeDataLoader, 1 copies the
 * session's user info into the state, 2 dispatches ReloadRequest, and any other value dispatches
 * UserInfoRequest.
 */
package app.home.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.dispatch.ReloadRequest
import app.dispatch.UserInfoRequest
import app.me.sync.MeDataLoader
import session.UserSession
import cn.belvolix.viewmodel.me.MeViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MeRefreshLambda(
    private val viewModel: MeViewModel,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The loader runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch(block = MeDataLoader(viewModel, null))
            }

            1 -> {
                // Resets only the first field of the state, the rest is kept.
                viewModel.state.update { it.copy(UserSession.userInfo) }
            }

            2 -> {
                viewModel.dispatch(ReloadRequest)
            }

            else -> {
                // Both log lines are informational only; the refresh itself is the dispatch below.
                Log.i("----------->", "me refresh")
                Log.i("--------------->", "MeViewModel: request() 被调用，开始刷新用户信息")
                viewModel.dispatch(UserInfoRequest)
            }
        }
    }
}
