// The app's window insets local (MainActivity reads its top padding): the system bars' insets.
package screen

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.staticCompositionLocalOf

val LocalAppWindowInsets = staticCompositionLocalOf { WindowInsets(0, 0, 0, 0) }
