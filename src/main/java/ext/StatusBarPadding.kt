// The app's status bar modifier: padding for the status bar insets.
package ext

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.statusBarPadding(): Modifier = composed { windowInsetsPadding(WindowInsets.statusBars) }
