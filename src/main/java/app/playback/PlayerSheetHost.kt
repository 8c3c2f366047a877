package app.playback

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.transition.DraggableNestedScroll
import app.transition.PlayerController
import app.ui.common.UiUtils
import event.IntEventBus
import sheet.SheetLocals

/**
 * The player sheet's state over the activity's screens: dismissed (0 dp) up to the screen's
 * height, the mini player 64 dp. The activity keeps it as its playerController; each time the
 * music service binds (on start) the last record is resumed (ResumePlaybackOnStart). Over it, the
 * playlist sheet while the activity asks for it. The sheet reads the controller's drag connection as
 * its host (SheetLocals.host).
 */
@Composable
fun PlayerSheetHost(activity: BasePlayerActivity, sheet: @Composable (PlayerController) -> Unit) {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val height = maxHeight
        val controller = remember(height) {
            val animatable = Animatable(0.dp, Dp.VectorConverter).apply { updateBounds(0.dp, height) }
            PlayerController(scope, animatable, 64f, density)
        }
        activity.playerController = controller
        val connection = activity.player
        LaunchedEffect(connection, controller) {
            if (connection != null) ResumePlaybackOnStart(activity, controller)()
        }
        CompositionLocalProvider(SheetLocals.host provides remember(controller) { DraggableNestedScroll(controller) }) { sheet(controller) }
        if (activity.playlistVisible.value) {
            val hide = { activity.playlistVisible.value = false }
            Box(
                Modifier.fillMaxSize().background(Color(0x66000000)).clickable(remember { MutableInteractionSource() }, null, onClick = hide),
                contentAlignment = Alignment.BottomCenter,
            ) {
                Surface(Modifier.fillMaxWidth().clickable(remember { MutableInteractionSource() }, null) {}) {
                    UiUtils.HistoryScreen(remember(activity) { (activity as? main.BaseMainActivity)?.intEventBus ?: IntEventBus() }, hide)
                }
            }
        }
    }
}
