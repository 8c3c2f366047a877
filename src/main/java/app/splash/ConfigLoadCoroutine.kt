/*
 * Requests the startup configuration and the search suggestions at the same time, in child
 * coroutines of the caller's scope. The configuration is awaited first. It is stored in
 * UserSession, cached under "config_info", pushed into the view state and handed to InitManager
 * before the suggestions are awaited. A null response stores null data. The suggestions are then
 * stored and cached under "suggest_info".
 */
package app.splash

import cache.CacheManager
import android.content.Context
import cn.belvolix.viewmodel.splash.SplashViewModel
import io.legado.app.InitManager
import io.legado.app.utils.GSON
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import session.UserSession

suspend fun CoroutineScope.loadConfig(context: Context, viewModel: SplashViewModel) {
    // 并行请求配置信息和搜索建议
    val configDeferred = async { viewModel.runConfigFetch() as cn.belvolix.data.BaseData<cn.belvolix.data.AllConfigData>? }
    val splashDeferred = async { fetchSplash(viewModel) }

    // 获取配置
    val configData = configDeferred.await()
    UserSession.configData = configData?.data
    CacheManager.of(context).put("config_info", GSON.toJson(UserSession.configData))
    viewModel.state.update { it.copy(configData = UserSession.configData) }

    // InitManager reads the token and share prefixes from UserSession, so it must run after
    // configData is assigned. An absent token is passed as an empty string.
    InitManager.getInstance().initInfo(
        UserSession.token.orEmpty(),
        UserSession.configData?.bookSharePrefix,
        UserSession.configData?.articleSharePrefix,
        UserSession.configData?.note_share_prefix
    )

    // 获取搜索建议
    val suggestData = splashDeferred.await()
    UserSession.suggestData = suggestData?.data
    CacheManager.of(context).put("suggest_info", GSON.toJson(UserSession.suggestData))
}
