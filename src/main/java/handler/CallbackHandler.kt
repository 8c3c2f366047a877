@file:Suppress("UNCHECKED_CAST")
// Joins androidx.activity.compose.BackHandler: handle is its shrunk form with an explicit Composer
// and a defaults bit mask (bit 0 set: enabled takes its default, true).
package handler

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object CallbackHandler {
    @JvmStatic
    fun handle(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        show(composer) { BackHandler(defaults and 1 != 0 || enabled, onBack) }

    private fun show(composer: Composer, content: @Composable () -> Unit) =
        (content as (Composer, Int) -> Unit)(composer, 1)
}
