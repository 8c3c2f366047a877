// Compose ui's platform composition locals, under the holder the player sheet names.
package app.dispatch

import androidx.compose.runtime.ProvidableCompositionLocal
import android.content.res.Configuration

object CompositionLocals {
    /** androidx.compose.ui.platform.LocalConfiguration */
    val LocalConfiguration: ProvidableCompositionLocal<Configuration> =
        androidx.compose.ui.platform.LocalConfiguration
}
