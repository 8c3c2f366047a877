// Compose foundation's rememberScrollState and Modifier.verticalScroll.
@file:Suppress("UNCHECKED_CAST")

package app.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object ScrollSupport {
    private val remembered: @Composable () -> ScrollState = { rememberScrollState() }

    fun rememberScroll(composer: Composer): ScrollState = (remembered as (Composer, Int) -> ScrollState)(composer, 0)

    /** verticalScroll(state, enabled); bit 1 of [defaults] leaves enabled to its default (mask 14: all but the state). */
    fun verticalScrollDefault(modifier: Modifier, state: ScrollState, enabled: Boolean, defaults: Int): Modifier =
        modifier.verticalScroll(state, enabled = if (defaults and 2 != 0) true else enabled)
}
