package app.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import vip.rememberVipState

/** The category pages' compiled calls, joined to their source-level composables. */
object CategoryViews {
    /** vip.rememberVipState(reload) with the caller's composer: the read gate (true means blocked). */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun rememberAction(reload: () -> Unit, composer: Composer, changed: Int): (Any?) -> Any =
        (@Composable { rememberVipState(reload) } as (Composer, Int) -> (Any?) -> Any)(composer, 0)
}
