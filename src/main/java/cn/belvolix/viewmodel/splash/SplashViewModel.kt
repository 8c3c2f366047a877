/*
 * Drives the splash screen through one MutableStateFlow of SplashState, which is mirrored into
 * uiState for the screen to collect. Top-level helpers from app.splash are handed the ViewModel
 * itself, which exposes its state and repository to them. The ViewModel starts that work and picks
 * the scope and dispatcher for each step. User info, config loading, privacy consent and SDK
 * start-up are separate entry points that the screen calls on its own.
 */
package cn.belvolix.viewmodel.splash

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import e.n
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.book.impl.BookInterfaceImpl
import app.splash.loadConfig
import app.splash.SplashState
import app.splash.SplashUiState
import app.splash.launchUserInfo
import android.content.Context
import app.splash.checkPrivacyPolicy
import app.startup.initSdk
import cn.belvolix.DuKuApplication

/**
 * uiState is started Eagerly and seeded from state.value, so it holds SplashUiState(true, null,
 * null) from construction on. It copies privacyPolicy, userInfo and configData field for field on
 * every change.
 */
@HiltViewModel
class SplashViewModel @Inject constructor(
    // 注入仓储
     val repository: BookInterfaceImpl
) : ViewModel() {
    // 状态管理
    val state = MutableStateFlow(SplashState(true, null, null))

    // 对外暴露的UI状态
    val uiState = state
        .map { splashState ->
            SplashUiState(
                splashState.privacyPolicy,
                splashState.userInfo,
                splashState.configData
            )
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            state.value.let { SplashUiState(it.privacyPolicy, it.userInfo, it.configData) }
        )

    // 数据加载方法
    fun launchSplash(success: () -> Unit, context: n) {
        // 使用协程启动启动页逻辑
        viewModelScope.launch {
            // Runs on viewModelScope, so the user-info step is cancelled when the ViewModel is
            // cleared; success is passed to launchUserInfo unchanged.
            launchUserInfo(this@SplashViewModel, context, success)
        }
        // 在 IO 线程加载配置
        GlobalScope.launch(Dispatchers.IO) {
            // Started in GlobalScope on the IO dispatcher, so config loading runs alongside the
            // user-info coroutine in no fixed order and is not cancelled when the ViewModel is
            // cleared.
            loadConfig(context, this@SplashViewModel)
        }
    }

    // 同意隐私协议：记下不再弹出，关闭弹窗
    fun agreePrivacy(context: Context, app: DuKuApplication) {
        // The flag is set synchronously before the coroutine starts, so it is already changed even
        // if checkPrivacyPolicy never completes.
        app.enabled = false
        viewModelScope.launch { checkPrivacyPolicy(true, context, this@SplashViewModel) }
    }

    // 隐私协议已同意后初始化 SDK
    fun launchSplash(context: n) {
        // Only starts the SDK; unlike the two-argument overload it launches no coroutine.
        initSdk(context)
    }

    /**
     * Unlike launchSplash, this suspends the caller until loadConfig returns instead of firing it
     * off in GlobalScope.
     */
    suspend fun loadConfig(context: Context) = kotlinx.coroutines.coroutineScope { loadConfig(context, this@SplashViewModel) }

    // onComplete reads the screen's collected uiState, which takes the new user on the main
    // thread's next turn: it runs after that turn, still within this launch.
    fun loadUserInfo(context: Context, onComplete: () -> Unit) {
        // onComplete is re-dispatched onto Dispatchers.Main, so it runs on the main thread
        // whatever thread the helper calls back from.
        viewModelScope.launch { app.splash.loadUserInfo(context, this@SplashViewModel) { launch(Dispatchers.Main) { onComplete() } } }
    }
}
