package modifier

// A tap that drops the keyboard focus (Compose ui LocalFocusManager), without a ripple.

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalFocusManager

fun Modifier.clearFocusOnClick(): Modifier = composed {
    val focus = LocalFocusManager.current
    clickable(remember { MutableInteractionSource() }, null) { focus.clearFocus() }
}
