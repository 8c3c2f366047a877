/*
 * Shows an empty full-screen box and calls onExitConfirm once when the route first composes.
 */
package app.compose.support

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier

/**
 * "Exit" 路由：进入即确认退出（由调用方结束 Activity）。
 */
@Composable
fun ExitContent(onExitConfirm: () -> Unit) {
    // Keyed on Unit, so recomposition does not run it again; it runs again only after the route
    // leaves composition and enters it anew.
    LaunchedEffect(Unit) { onExitConfirm() }
    Box(Modifier.fillMaxSize())
}
