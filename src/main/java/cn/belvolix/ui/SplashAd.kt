/*
 * A full-screen splash ad with a countdown label. Either the countdown or a tap on the label calls
 * onFinish, while a tap anywhere else on the image calls onAdClick.
 */
package cn.belvolix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.startup.countdownInvoke
import coil.compose.AsyncImage

/**
 * 启动页广告：整屏显示配置里的广告图，点击打开广告链接，倒计时结束或点"跳过"即结束。
 */
@Composable
fun SplashAd(adUrl: String, onAdClick: () -> Unit, onFinish: () -> Unit) {
    // Starts at 3; the label shows whatever value countdownInvoke leaves in this state.
    val counter = remember { mutableIntStateOf(3) }
    // Keyed on adUrl, so recomposition does not restart the countdown, but a different URL cancels
    // it and starts a new one with the same counter.
    LaunchedEffect(adUrl) { countdownInvoke(onFinish, counter) }
    Box(Modifier.fillMaxSize()) {
        AsyncImage(
            model = adUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize().clickable(onClick = onAdClick)
        )
        // Drawn after the image in the Box, so it sits on top, and its own clickable takes taps on
        // the label instead of letting them reach onAdClick.
        Text(
            text = "跳过 ${counter.intValue}",
            color = Color.White,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 40.dp, end = 16.dp)
                .background(Color(0x80000000), RoundedCornerShape(12.dp))
                .clickable(onClick = onFinish)
                .padding(horizontal = 10.dp, vertical = 4.dp)
        )
    }
}
