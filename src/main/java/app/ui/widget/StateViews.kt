package app.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.agreement.LoadingGif
import theme.BodyFontFamily

// The list screens' state views (Compose foundation and material3): empty, error, loading and
// the list footers.

private val hintStyle = TextStyle(fontSize = 13.sp, fontFamily = BodyFontFamily, lineHeight = 13.sp, color = Color(0x993C3C43))

@Composable
private fun Hint(text: String, modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().padding(vertical = 18.dp), contentAlignment = Alignment.Center) {
        Text(text, style = hintStyle)
    }
}

/** The page of an empty list. */
@Composable
fun EmptyView() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("暂无数据", style = hintStyle) }
}

@Composable
fun EmptyContent(): Unit = EmptyView()

/** The page of a failed load: [message] and, given [onRetry], a retry tap. */
@Composable
fun ErrorView(message: String? = null, onRetry: (() -> Unit)? = null) {
    Column(Modifier.fillMaxSize(), verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(message ?: "加载失败", style = hintStyle)
        if (onRetry != null) {
            Text("点击重试", Modifier.clickable { onRetry() }.padding(12.dp), color = Color(0xFF4D4E4C), fontSize = 15.sp)
        }
    }
}

/** The page while the first load runs: the loading GIF. */
@Composable
fun LoadingView(): Unit = LoadingGif()

/** The list footer while the next page loads. */
@Composable
fun LoadingMoreView(): Unit = Hint("加载中…")

/** The list footer once the last page is in. */
@Composable
fun NoMoreFooter(): Unit = Hint("没有更多了")
