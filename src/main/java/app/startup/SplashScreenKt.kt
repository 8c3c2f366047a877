/*
 * Runs the app's startup screen as a Compose route. If privacy consent is pending, it shows the
 * consent dialog. A user with no stored id goes to the phone screen. Otherwise it loads config and
 * user info, may show a splash ad, then routes by the user's account status. Local flags
 * (userChecked, configLoaded, adFinished, showAd) drive keyed LaunchedEffects, and navigation
 * fires only once userChecked and adFinished are both true. SplashTopBar turns a network-content
 * slot into the userChecked signal, and goToPageByUserInfo picks the destination or produces a
 * status message for the blocking dialog.
 */
package app.startup

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.NetworkStateContent
import session.UserSession
import cn.belvolix.DuKuApplication
import cn.belvolix.data.UserInfo
import cn.belvolix.ui.SplashAd
import cn.belvolix.ui.showAlertDialog
import cn.belvolix.ui.showWebPrivacyDialog
import cn.belvolix.viewmodel.splash.SplashViewModel

@Composable
fun SplashScreen(
    openUrl: String?, openVipUI: () -> Unit, openHomeUI:() -> Unit, openPhoneUI:() -> Unit, openWeb:(String) -> Unit, openAdWeb:(String) -> Unit, openBookArchive:(String) -> Unit, splashViewModel: SplashViewModel = hiltViewModel()
) {
    // The cast requires a ComponentActivity host, which is later used to finish the activity and
    // is passed to the view-model calls.
    val context = LocalContext.current as ComponentActivity
    val screenState by splashViewModel.uiState.collectAsStateWithLifecycle()
    val app = context.applicationContext as DuKuApplication
    val refresh = app.enabled
    // Goes to the home page (the splash is a route of MainActivity, which stays open)
    val openHome = {
        openHomeUI()
    }
    Column(modifier = Modifier
        .fillMaxSize()
        .background(color = Color(0xFFEFEFEF))) {
        // The consent dialog shows only when app.enabled is true and the view-model state reports
        // privacyPolicy. Declining finishes the activity, and agreeing goes through agreePrivacy.
        if (refresh && screenState.privacyPolicy) {
            showWebPrivacyDialog(openWeb, { context.finish() }, { splashViewModel.agreePrivacy(context, app) })
        } else {
            // A null user id becomes empty, which takes the else branch that opens the phone
            // screen.
            val userid = UserSession.userId ?: ""

            LaunchedEffect(Unit) {
                splashViewModel.launchSplash(context)
            }

            if (userid.isNotEmpty()) {
                // These remembered flags survive recomposition but reset if this branch leaves
                // composition. A non-empty accountStatus triggers the dialog at the end.
                var accountStatus by remember { mutableStateOf<String?>(null) }
                val showStatus: (String) -> Unit = { accountStatus = it }
                var showAd by remember { mutableStateOf(false) }
                var adUrl by remember { mutableStateOf<String?>(null) }
                var adLink by remember { mutableStateOf<String?>(null) }
                var adFinished by remember { mutableStateOf(false) }
                var userChecked by remember { mutableStateOf(false) }
                var configLoaded by remember { mutableStateOf(false) }

                LaunchedEffect(Unit) {
                    splashViewModel.loadConfig(context)
                    // configLoaded is read right after loadConfig returns. If no config has
                    // arrived yet, adFinished is set so navigation does not wait for an ad.
                    if (!configLoaded) {
                        adFinished = true
                    }
                }

                val configData = screenState.configData

                // Keyed on configData, so this reruns whenever the view model publishes a new
                // config. A non-null config copies the ad fields and sets configLoaded.
                LaunchedEffect(configData) {
                    val config = screenState.configData
                    if (config != null) {
                        adUrl = config.ad_url
                        adLink = config.ad_link
                        configLoaded = true
                    }
                }

                LaunchedEffect(userChecked, configLoaded) {
                    // The ad is shown only when both the user check and the config are done, at
                    // most 10 times a day (adDisplay counts them); an empty or missing ad URL, or
                    // the day's cap, skips straight to finished.
                    val shown = mutableStateOf(false)
                    val skip = mutableStateOf(false)
                    // adDisplay gets fresh holders wrapping the current values. Only shown and
                    // skip are read back afterwards.
                    adDisplay(context, mutableStateOf(userChecked), mutableStateOf(configLoaded), mutableStateOf(screenState), shown, skip)
                    if (shown.value) showAd = true
                    if (skip.value) adFinished = true
                }

                Log.i("---------->", "SplashAdUI:$showAd adUrl:$adUrl")

                if (showAd) {
                    if (!adUrl.isNullOrEmpty()) {
                        Log.i("---------->", "SplashAdUI")
                        // Clicking the ad opens its link (if any), hides the ad and marks it
                        // finished. The second lambda only marks it finished.
                        SplashAd(
                           adUrl!!, {
                                adLink?.let(openAdWeb)
                                showAd = false
                                adFinished = true
                            }, { adFinished = true }
                        )
                    }
                }

                // With a non-empty openUrl, a successful check opens home and then the book
                // archive for that url. Without one, the target is just home.
                if (openUrl != null && openUrl.isNotEmpty()) {
                    val openTarget: () -> Unit = {
                        goToPageByUserInfo(screenState.userInfo, openVipUI, showStatus, openPhoneUI) {
                            openHome()
                            openBookArchive(openUrl)
                        }
                    }

                    // Navigation is triggered by whichever event comes second. For example, if the
                    // user check completes while the ad still runs, onChecked sees adFinished
                    // false and does nothing; when the ad ends, this effect fires openTarget.
                    LaunchedEffect(adFinished) {
                        if (userChecked && adFinished) {
                            openTarget()
                        }
                    }

                    SplashTopBar(
                     { splashViewModel.loadUserInfo(context, openTarget) },  openPhoneUI, { checked ->
                            userChecked = checked
                            if (checked && adFinished) {
                                openTarget()
                            }
                        }
                    )
                } else {
                    // Keyed on both flags, so the effect reruns when either one flips, and it
                    // navigates once both are true.
                    LaunchedEffect(userChecked, adFinished) {
                        if (userChecked && adFinished) {
                            goToPageByUserInfo(screenState.userInfo, openVipUI, showStatus, openPhoneUI) { openHome() }
                        }
                    }

                    SplashTopBar(
                       {
                            splashViewModel.loadUserInfo(context) {
                                goToPageByUserInfo(screenState.userInfo, openVipUI, showStatus, openPhoneUI) { openHome() }
                            }
                        },  openPhoneUI, { userChecked = it }
                    )
                }

                // A status message from goToPageByUserInfo shows a confirm-only dialog, and
                // confirming closes the activity.
                if (!accountStatus.isNullOrEmpty()) {
                    showAlertDialog(
                        title = "温馨提示",
                         message = "您的账号${accountStatus},请联系读库客服\n",
                         showConfirmOnly = true,
                         onConfirm = { context.finish() }
                    )
                }

            } else {
               // Keyed on Unit, so the phone screen is opened once, not on every recomposition.
               LaunchedEffect(Unit) {
                   openPhoneUI()
               }
            }
        }
    }
}

@Composable
fun SplashTopBar(onStart: () -> Unit, openPhoneUI: () -> Unit, onChecked: (Boolean) -> Unit) {
    // Whenever NetworkStateContent composes the vipDisplay slot, its effect reports the user check
    // as done once. Nothing here ever reports false.
    NetworkStateContent("Splash", openPhoneUI, {}, {}, onStart, vipDisplay = {
        LaunchedEffect(Unit) {
            onChecked(true)
        }
    })
}

/**
 * A null userInfo opens login, and status 1 runs onSuccess and then onUserInfo. Any other status
 * is turned into a message for showToast: 0 means deleted, 2 means banned, anything else a generic
 * problem. In SplashScreen, showToast is showStatus, so the message ends up in the account dialog.
 */
fun goToPageByUserInfo(
    userInfo: UserInfo?,
    onSuccess: () -> Unit,
    showToast: (String) -> Unit,
    openLogin: () -> Unit,
    onUserInfo: (UserInfo) -> Unit
) {
    Log.i("---------->", "userInfo：$userInfo")
    if (userInfo == null) {
        Log.i("---------->", "userInfo为空，跳转到登录页面")
        openLogin.invoke()
    } else if (userInfo.status == 1) {
        // In SplashScreen, onSuccess is openVipUI, so the VIP screen is opened before the home
        // navigation passed as onUserInfo.
        onSuccess.invoke()
        onUserInfo.invoke(userInfo)
    } else {
        val msg = when (userInfo.status) {
            0 -> "被删除"
            2 -> "被封禁"
            else -> "出现了问题"
        }
        showToast.invoke(msg)
    }
}
