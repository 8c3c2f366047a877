package io.legado.app.help.config

import android.support.v4.media.session.b_2
import io.legado.app.utils.getPrefInt

/**
 * App-wide reader settings kept in the default preferences.
 */
object AppConfig {
    /** Underline width setting of notes; 0 means the default. */
    fun lineWidth(): Int = b_2.F().getPrefInt("lineWidth")

    /** Paragraph spacing level: 1 on, 0 off ("space"). */
    fun getSpaceLevel(): Int = b_2.F().getPrefInt("space")
}
