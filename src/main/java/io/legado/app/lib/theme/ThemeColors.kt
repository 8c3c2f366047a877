package io.legado.app.lib.theme

import android.graphics.Color

/**
 * Colours of the reader theme.
 */
object ThemeColors {
    /** Text being read aloud. */
    val readAloudColor: Int = Color.parseColor("#FF2E7D32")
}
