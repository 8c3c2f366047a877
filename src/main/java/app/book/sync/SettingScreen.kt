/*
 * Renders the settings page as a title bar over a scrolling list of tappable rows (cache size,
 * about, user and privacy protocols, account deletion, leave a message, current version), a bottom
 * button and an optional version label, with a loading overlay and a confirmation dialog stacked
 * on top. Data flows one way: SettingViewModel publishes a state that is collected here, and each
 * row passes its tap to an action object or to a navigation callback supplied by the caller. Two
 * boolean flags drive navigation through keyed effects: the model's logoutSuccess leads to
 * login(), and the local doorOpened flag, fed by counting taps on the version label, leads to
 * openDoor(). An account check runs once, when the screen first enters composition.
 */
package app.book.sync

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.belvolix.R
import cn.belvolix.ui.activity.MainActivity
import cn.belvolix.ui.activity.onLoggedOut
import cn.belvolix.viewmodel.me.SettingViewModel
import app.agreement.LoadingGif
import app.book.sync.SettingAccountCheckAction
import app.book.sync.SettingLogoutAction
import session.UserSession
import cn.belvolix.ui.ComposeHelper
import widget.TitleBar
import theme.appFontFamily
import theme.argbColor
import app.agreement.ProtocolLinkAction

/**
 * SettingScreen
 *
 * 提供：
 * - 系统设置（清除缓存/关于/协议/留言/版本）
 * - 账号注销
 * - 注销前弹窗提示
 */
@Composable
fun SettingScreen(
    about: (bookid: String) -> Unit,
    userProtocol: (bookid: String) -> Unit,
    privacyProtocol: (bookid: String) -> Unit,
    onBack: () -> Unit,
    login: () -> Unit,
    openDoor: () -> Unit,
    leaveMessage: () -> Unit = {},
    model: SettingViewModel = hiltViewModel()
) {

    // This is a hard cast, so the screen must be composed with a context that is itself a
    // ComponentActivity; a wrapped context throws ClassCastException here before anything is
    // drawn.
    val activity = LocalContext.current as ComponentActivity
    // Collection pauses while the lifecycle is below STARTED. The returned State is read through
    // .value in many places below, so every emission recomposes whichever parts read it.
    val uiState = model.state.collectAsStateWithLifecycle()
    // A plain remember (not rememberSaveable) holds this flag, so an open confirmation dialog
    // closes when the activity is recreated.
    var isLogoutTipShown by remember { mutableStateOf(false) }

    // This check runs in an effect keyed on logoutSuccess, so it runs once each time the flag
    // becomes true. The safe cast skips onLoggedOut when the host
    // is not MainActivity, but login() is still called.
    LaunchedEffect(uiState.value.logoutSuccess) {
        if (uiState.value.logoutSuccess) {
            (activity as? MainActivity)?.onLoggedOut()
            login()
        }
    }

    // 仅在首次组合时执行一次
    LaunchedEffect(Unit) {
        // The action is invoked with the effect's CoroutineScope. Any work it launches in that
        // scope is cancelled when the screen leaves composition.
        SettingAccountCheckAction(model, activity, uiState)(this)
    }

    // 版本号点击计数，满足条件后打开隐藏入口
    val clickCount = remember { mutableIntStateOf(0) }
    // This flag is shared with checkOpenDoor and countVersionClick. Once it is true, the effect
    // below fires openDoor(), and it fires again only after something sets the flag back to false
    // and then to true.
    val doorOpened = remember { mutableStateOf(false) }
    // The lambda is rebuilt on every recomposition. It only forwards the activity to
    // checkAppUpdate when the version row is tapped.
    val checkVersion: () -> Unit = { checkAppUpdate(activity) }
    // Keyed on the count, so every change to clickCount restarts this effect. A run still in
    // progress for the previous count is cancelled first.
    LaunchedEffect(clickCount.value) {
        checkOpenDoor(doorOpened, clickCount)
    }
    // Like the logout check, this runs in an effect keyed on doorOpened, so openDoor() is called
    // once each time doorOpened becomes true.
    LaunchedEffect(doorOpened.value) {
        if (doorOpened.value) {
            openDoor()
        }
    }

    // Box stacks its children, so the LoadingGif and the dialog declared after the Column are
    // drawn above the settings content.
    Box(Modifier.fillMaxSize().statusBarsPadding().background(Color.White)) {
        Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            TitleBar("系统设置", onBack = { onBack() })

            // weight(1f) gives the scrolling list all the height left after the title bar, so the
            // version label and the bottom spacer stay pinned below it and do not scroll.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                Spacer(modifier = Modifier.height(27.dp))

                Column(modifier = Modifier
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        // Tapping the cache row runs this action with the model and the activity;
                        // the row shows no feedback of its own apart from cacheSize changing in
                        // the state.
                        SettingLogoutAction(model, activity)()
                    }
                ){
                    Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.width(40.dp))
                        Text("清除缓存", Modifier.weight(1f), color = Color.Black,
                            style = TextStyle(fontSize = 15.sp, fontFamily = appFontFamily(), lineHeight = 15.sp))
                        // A null cacheSize, for example before the model has measured it, renders
                        // as an empty string, so the row keeps its layout without showing a value.
                        Text(uiState.value.cacheSize ?: "", color = argbColor(0x663C3C43L), fontSize = 16.sp)
                        Spacer(modifier = Modifier.width(40.dp))
                    }
                    Spacer(modifier = Modifier.height(17.dp))
                }
                Divider(Modifier.fillMaxWidth().padding(horizontal = 18.dp), color = Color(0x5C3C3C43), thickness = 0.3.dp)
                Spacer(modifier = Modifier.height(17.dp))

                Column(modifier = Modifier
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        // Each row hands its page's link from the config (about, user protocol, privacy).
                        ProtocolLinkAction(about as (Any?) -> Unit, 7)()
                    }
                ){
                    Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.width(40.dp))
                        Text("关于墨页", Modifier.weight(1f), color = Color.Black,
                            style = TextStyle(fontSize = 15.sp, fontFamily = appFontFamily(), lineHeight = 15.sp))
                        Icon(painterResource(R.mipmap.ic_star), null, Modifier.size(6.dp, 9.dp), tint = Color.Unspecified)
                        Spacer(modifier = Modifier.width(40.dp))
                    }
                    Spacer(modifier = Modifier.height(17.dp))
                }
                Divider(Modifier.fillMaxWidth().padding(horizontal = 18.dp), color = Color(0x5C3C3C43), thickness = 0.3.dp)
                Spacer(modifier = Modifier.height(17.dp))

                Column(modifier = Modifier
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        ProtocolLinkAction(userProtocol as (Any?) -> Unit, 5)()
                    }
                ){
                    Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.width(40.dp))
                        Text("用户协议", Modifier.weight(1f), color = Color.Black,
                            style = TextStyle(fontSize = 15.sp, fontFamily = appFontFamily(), lineHeight = 15.sp))
                        Icon(painterResource(R.mipmap.ic_star), null, Modifier.size(6.dp, 9.dp), tint = Color.Unspecified)
                        Spacer(modifier = Modifier.width(40.dp))
                    }
                    Spacer(modifier = Modifier.height(17.dp))
                }
                Divider(Modifier.fillMaxWidth().padding(horizontal = 18.dp), color = Color(0x5C3C3C43), thickness = 0.3.dp)
                Spacer(modifier = Modifier.height(17.dp))

                Column(modifier = Modifier
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        ProtocolLinkAction(privacyProtocol as (Any?) -> Unit, 6)()
                    }
                ){
                    Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.width(40.dp))
                        Text("隐私协议", Modifier.weight(1f), color = Color.Black,
                            style = TextStyle(fontSize = 15.sp, fontFamily = appFontFamily(), lineHeight = 15.sp))
                        Icon(painterResource(R.mipmap.ic_star), null, Modifier.size(6.dp, 9.dp), tint = Color.Unspecified)
                        Spacer(modifier = Modifier.width(40.dp))
                    }
                    Spacer(modifier = Modifier.height(17.dp))
                }
                Divider(Modifier.fillMaxWidth().padding(horizontal = 18.dp), color = Color(0x5C3C3C43), thickness = 0.3.dp)
                Spacer(modifier = Modifier.height(17.dp))

                Column(modifier = Modifier
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        // The tap only raises the flag; the account is not touched until the user
                        // confirms in the dialog at the bottom of this Box.
                        isLogoutTipShown = true
                    }
                ){
                    Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.width(40.dp))
                        Text("注销账号", Modifier.weight(1f), color = Color.Black,
                            style = TextStyle(fontSize = 15.sp, fontFamily = appFontFamily(), lineHeight = 15.sp))
                        Icon(painterResource(R.mipmap.ic_star), null, Modifier.size(6.dp, 9.dp), tint = Color.Unspecified)
                        Spacer(modifier = Modifier.width(40.dp))
                    }
                    Spacer(modifier = Modifier.height(17.dp))
                }
                Divider(Modifier.fillMaxWidth().padding(horizontal = 18.dp), color = Color(0x5C3C3C43), thickness = 0.3.dp)
                Spacer(modifier = Modifier.height(17.dp))

                Column(modifier = Modifier
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        // leaveMessage defaults to an empty lambda, so if the caller supplies
                        // none, this row does nothing when tapped.
                        leaveMessage()
                    }
                ){
                    Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.width(40.dp))
                        Text("我要留言", Modifier.weight(1f), color = Color.Black,
                            style = TextStyle(fontSize = 15.sp, fontFamily = appFontFamily(), lineHeight = 15.sp))
                        Icon(painterResource(R.mipmap.ic_star), null, Modifier.size(6.dp, 9.dp), tint = Color.Unspecified)
                        Spacer(modifier = Modifier.width(40.dp))
                    }
                    Spacer(modifier = Modifier.height(17.dp))
                }
                Divider(Modifier.fillMaxWidth().padding(horizontal = 18.dp), color = Color(0x5C3C3C43), thickness = 0.3.dp)
                Spacer(modifier = Modifier.height(17.dp))

                Column(modifier = Modifier
                    .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        checkVersion()
                    }
                ){
                    Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        Spacer(modifier = Modifier.width(40.dp))
                        Row(Modifier.weight(1f)) {
                            val latest = UserSession.configData?.android_latest_version
                            // The comparison is plain string inequality with the hard-coded
                            // "2.2.1", not a version ordering. With latest "2.3.0" the red dot
                            // shows, with "2.2.1" or null it does not, and an older value such as
                            // "2.0.0" also shows it.
                            val isNewVersion = latest != null && "2.2.1" != latest
                            Text("当前版本：2.2.1", color = Color.Black,
                                style = TextStyle(fontSize = 15.sp, fontFamily = appFontFamily(), lineHeight = 15.sp))
                            // 有新版本时显示红点
                            if (isNewVersion) {
                                // The Int overload of RoundedCornerShape takes a percentage of the
                                // size, so 3 on a 6dp box gives corners of about 0.18dp.
                                Box(Modifier.size(6.dp).clip(RoundedCornerShape(3)).background(Color(0xFFFF0000)))
                            }
                        }
                        Icon(painterResource(R.mipmap.ic_star), null, Modifier.size(6.dp, 9.dp), tint = Color.Unspecified)
                        Spacer(modifier = Modifier.width(40.dp))
                    }
                    Spacer(modifier = Modifier.height(17.dp))
                }
                Divider(Modifier.fillMaxWidth().padding(horizontal = 18.dp), color = Color(0x5C3C3C43), thickness = 0.3.dp)
                Spacer(modifier = Modifier.height(66.dp))

                // Surface clips its content to the given shape, here 5 percent rounding, while
                // Color.Transparent leaves the button's own background visible.
                Surface(
                    Modifier.padding(horizontal = 18.dp),
                    shape = RoundedCornerShape(5),
                    color = Color.Transparent
                ) {
                    SettingLogoutButton(activity, model)
                }
            }

            // Read straight from UserSession during composition. When configData or appVersion is
            // null, the label and its hidden tap counter are both absent, so openDoor() cannot be
            // reached from this screen.
            val appVersion = UserSession.configData?.appVersion
            if (appVersion != null) {
                Text(
                    appVersion,
                    Modifier.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                        // Each tap hands both states to countVersionClick. Any change it makes to
                        // clickCount restarts the checkOpenDoor effect above.
                        countVersionClick(doorOpened, clickCount)
                    },
                    color = argbColor(0x5C3C3C43L),
                    fontSize = 13.sp
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
        }

        // Shown only while the model reports loading; it sits above the list because it is
        // declared after the Column in the Box.
        if (uiState.value.loading) LoadingGif()

        // 注销提示弹窗
        if (isLogoutTipShown) {
            // The dialog is composed for as long as isLogoutTipShown stays true. Both handlers
            // clear the flag first, so the dialog leaves composition on the next recomposition,
            // and only onConfirm then goes on to run the logout action.
            ComposeHelper.showAlertDialog(
                title = "提示",
                content = "注销账号后原有权益不可使用，\n请谨慎操作！\n",
                onConfirm = {
                    isLogoutTipShown = false
                    SettingLogoutAction(activity, model)()
                },
                onDismiss = { isLogoutTipShown = false }
            )
        }

    }
}
