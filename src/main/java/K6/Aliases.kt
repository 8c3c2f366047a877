package K6

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.ProvidableCompositionLocal
import screen.LocalAppWindowInsets

// The shrunk `D_2.c` read with composer.consume: the app's window insets local (screen.LocalAppWindowInsets).
object D_2 {
    @JvmField val c: ProvidableCompositionLocal<WindowInsets> = LocalAppWindowInsets
}
