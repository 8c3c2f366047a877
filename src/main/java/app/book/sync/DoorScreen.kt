/*
 * Builds an about screen: a fixed title bar with a back action sits above a scrollable list of
 * label/value cards, each drawn by InfoRow. Version, code and build time are fixed strings. The
 * UMConfigure ID string is read with the composition's context. The user ID and registration-time
 * cards appear only while UserSession.userInfo is non-null.
 */
package app.book.sync

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.belvolix.viewmodel.me.DoorViewModel
import com.umeng.commonsdk.UMConfigure
import session.UserSession
import theme.appFontFamily
import widget.TitledScreen
import widget.screenPadding

/**
 * 关于页：版本、构建时间、友盟 ID 与当前用户信息
 */
@Composable
fun DoorScreen(onBack: () -> Unit, model: DoorViewModel = viewModel()) {
    model.uiState.collectAsStateWithLifecycle()
    val ctx = LocalContext.current
    Column(
        Modifier
            .fillMaxSize()
            .screenPadding()
            .background(Color(0xFFFFFFFF)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TitledScreen(onBack = onBack)
        // weight(1f) gives the scrolling column only the height left below the title bar, so the
        // cards scroll while the title bar stays in place.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            InfoRow("Version", "v2.2.1", 14, 16)
            InfoRow("Code", "20201", 14, 16)
            InfoRow("打包时间", "2026-04-03 09:49:40", 14, 16)
            InfoRow("友盟", UMConfigure.getUMIDString(ctx), 12, 16)
            UserSession.userInfo?.let { user ->
                InfoRow("用户ID", user.userIdStr, 12, 16)
                // A null registration time is shown as an empty value, so the card still appears.
                InfoRow("注册时间", user.registerTime ?: "", 12, 16)
            }
        }
    }
}

/**
 * 带阴影的圆角卡片：左侧标题占满剩余宽度，右侧为灰色数值
 */
@Composable
private fun InfoRow(label: String, value: String, valueSize: Int, labelSize: Int) {
    // The spacer comes before each card, so there are 15 dp above the first card and between each
    // pair of cards.
    Spacer(Modifier.height(15.dp))
    Box(Modifier.fillMaxWidth().padding(horizontal = 15.dp)) {
        // Modifier order matters: the shadow and white fill are applied before the inner padding,
        // so they cover the padded area and the text is inset 10 dp by 15 dp from the card edge.
        Row(
            Modifier
                .fillMaxWidth()
                .shadow(3.dp, RoundedCornerShape(10.dp))
                .background(Color.White)
                .padding(horizontal = 10.dp, vertical = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) lets the label take all leftover width, which pushes the value to the
            // right edge; a line height equal to the font size keeps the label tight.
            Text(
                label,
                Modifier.weight(1f),
                color = Color.Black,
                style = TextStyle(fontSize = labelSize.sp, fontFamily = appFontFamily(), lineHeight = labelSize.sp),
            )
            // Alpha 0x66 makes the grey value text about 40% opaque.
            Text(value, color = Color(0x663C3C43), fontSize = valueSize.sp)
        }
    }
}
