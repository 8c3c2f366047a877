/*
 * Chooses between online and cached startup. When the validated-network check fails, it reads the
 * cached user, config and suggestion JSON into UserSession and copies user and config into the
 * view model state. It then initialises InitManager from those values and reports through a
 * ReaderActionLambda built from the callbacks and flags. With a network it calls launchSplash.
 */
package app.startup

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.reader.ReaderActionLambda
import app.splash.EmptyCallback
import cache.CacheManager
import cn.belvolix.data.AllConfigData
import cn.belvolix.data.SearchSuggestData
import cn.belvolix.data.UserInfo
import cn.belvolix.viewmodel.splash.SplashViewModel
import session.UserSession
import io.legado.app.InitManager
import io.legado.app.utils.GSON
import kotlinx.coroutines.flow.update

/**
 * 有网络时正常加载启动页数据；无网络时从缓存恢复用户信息和配置。
 */
fun loadSplash(
    context: ComponentActivity,
    viewModel: SplashViewModel,
    onLoadSuccess: () -> Unit,
    onLoadFailure: () -> Unit,
    onComplete: (Any?) -> Unit,
    onSkip: () -> Unit,
    userInfoState: MutableState<Boolean>,
    configState: MutableState<Boolean>,
) {
    if (!isNetworkConnected(context)) {
        val onLoaded = ReaderActionLambda(onLoadSuccess, onLoadFailure, onComplete, onSkip, userInfoState, configState)
        // If the network came up since the first check, this skips restoring and takes the online
        // path through launchSplash.
        if (isNetworkConnected(context)) {
            viewModel.launchSplash(EmptyCallback, context)
            return
        }
        // Each cached object is cast to a nullable String, so an entry stored as another type
        // makes the cast throw.
        val userJson = CacheManager.get(context).getAsObject("user_info") as String?
        val configJson = CacheManager.get(context).getAsObject("config_info") as String?
        val suggestJson = CacheManager.get(context).getAsObject("suggest_info") as String?
        UserSession.userInfo = GSON.fromJson(userJson, UserInfo::class.java)
        UserSession.configData = GSON.fromJson(configJson, AllConfigData::class.java)
        UserSession.suggestData = GSON.fromJson(suggestJson, SearchSuggestData::class.java)
        // Copying the restored user and config into the state lets readers of the view model state
        // see the cached values, as they would after an online load.
        viewModel.state.update {
            it.copy(userInfo = UserSession.userInfo, configData = UserSession.configData)
        }
        // hideNote falls back to 0 when the user info or its config is missing; the token falls
        // back to an empty string, while the share prefixes stay nullable.
        InitManager.getInstance().initHideNote(UserSession.userInfo?.userConfig?.hideNote ?: 0)
        InitManager.getInstance().initInfo(
            UserSession.token ?: "",
            UserSession.configData?.bookSharePrefix,
            UserSession.configData?.articleSharePrefix,
            UserSession.configData?.note_share_prefix,
        )
        // Finishes the offline path by passing UserSession.splashResult to the lambda built from
        // the load callbacks; the return keeps launchSplash from also running.
        onLoaded.invoke(UserSession.splashResult)
        return
    }
    viewModel.launchSplash(EmptyCallback, context)
}

// 需要当前网络具备 INTERNET 且已验证可用
private fun isNetworkConnected(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // From API 23 the active network needs both the INTERNET and VALIDATED capabilities, so a
    // connected network that has not passed validation counts as offline.
    if (Build.VERSION.SDK_INT >= 23) {
        val activeNetwork = manager.activeNetwork ?: return false
        val networkCapabilities = manager.getNetworkCapabilities(activeNetwork)
        return networkCapabilities != null &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
    // Older releases only check whether the active network info reports connected, and treat a
    // missing network as offline.
    return manager.activeNetworkInfo?.isConnected ?: false
}
