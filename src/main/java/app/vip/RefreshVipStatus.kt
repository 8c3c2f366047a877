/*
 * Refreshes the VIP screen state. User info is fetched every time, while config and search
 * suggestions are fetched only when UserSession has none cached, and all fetches run concurrently
 * in the caller's scope. After waiting for them, it reads the cached session values instead of the
 * job results, maps the user's status to a problem label, and writes the result into the view
 * model state in one update.
 */
package app.vip

import cn.belvolix.viewmodel.vip.VipViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import session.UserSession

class RefreshVipStatus(private val viewModel: VipViewModel) {
    suspend fun refresh(scope: CoroutineScope) {
        val userJob = scope.async { FetchUserInfo(viewModel).invoke() }
        val configJob = if (UserSession.configData == null) {
            scope.async { loadVipConfig(viewModel) }
        } else null
        val searchJob = if (UserSession.suggestData == null) {
            scope.async { FetchSearchSuggestions(viewModel).invoke() }
        } else null

        // The awaits only wait for completion, because each fetch writes its own result into
        // UserSession.
        userJob.await()
        configJob?.await()
        searchJob?.await()

        val userInfo = UserSession.userInfo
        // Status 1 is a normal account; other values describe the problem
        val questionUser = when (userInfo?.status) {
            1 -> null
            0 -> "被删除"
            2 -> "被封禁"
            else -> "出现了问题"
        }
        viewModel.state.update {
            // isVip is true only when haveRight equals 1, and a missing user gives false.
            it.copy(loading = false, questionUser = questionUser, userInfo = UserSession.userInfo, rightInfo = UserSession.configData?.right_info, isVip = UserSession.userInfo?.haveRight == 1)
        }
    }
}
