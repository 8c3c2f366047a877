// Material3's Icon(painter, contentDescription, modifier, tint) called with an explicit Composer.
@file:Suppress("UNCHECKED_CAST")

package app.material

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

object IconComposables {
    /** Bit 2 of [defaults] leaves [modifier] out. */
    fun icon(painter: Painter, description: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        val body: @Composable () -> Unit = {
            Icon(painter, description, if (defaults and 4 != 0) Modifier else modifier!!, Color(tint.toULong()))
        }
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
