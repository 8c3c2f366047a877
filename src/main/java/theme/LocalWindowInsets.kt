package theme

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable

/**
 * The window insets screens keep their content clear of (read as `LocalWindowInsets.current`):
 * the navigation bars' insets (Compose foundation WindowInsets.navigationBars).
 */
object LocalWindowInsets {
    val current: WindowInsets
        @Composable get() = WindowInsets.navigationBars
}
