package app.book.sync

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.belvolix.viewmodel.me.SettingViewModel
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.delay
import session.UserSession

/** Taps on the version label within a second of each other that open the hidden page. */
private const val DOOR_CLICKS = 5

/** The version row: a newer version than this build opens the store page, else a toast. */
fun checkAppUpdate(activity: ComponentActivity) {
    val latest = UserSession.configData?.android_latest_version
    if (latest == null || latest == "2.2.1") {
        activity.toastOnUi("已是最新版本")
        return
    }
    try {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    } catch (e: Exception) {
        activity.toastOnUi("最新版本：$latest")
    }
}

/** One tap on the version label. */
fun countVersionClick(doorOpened: MutableState<Boolean>, clickCount: MutableIntState) {
    clickCount.intValue += 1
}

/** Runs after each tap: enough quick taps open the door, a pause starts the count again. */
suspend fun checkOpenDoor(doorOpened: MutableState<Boolean>, clickCount: MutableIntState) {
    if (clickCount.intValue >= DOOR_CLICKS) {
        clickCount.intValue = 0
        doorOpened.value = true
        return
    }
    delay(1000)
    clickCount.intValue = 0
}

/** The red "退出登录" button at the foot of the settings list. */
@Composable
fun SettingLogoutButton(activity: ComponentActivity, model: SettingViewModel) {
    Box(
        Modifier.fillMaxWidth().height(44.dp).background(Color(0xFFC30D23))
            .clickable { SettingLogoutAction(activity, model)() },
        contentAlignment = Alignment.Center
    ) {
        Text("退出登录", color = Color.White, fontSize = 15.sp)
    }
}
