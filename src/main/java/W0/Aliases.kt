/*
 * Hosts an Android View inside Compose: k_2.b casts its untyped factory and update, fills in
 * defaults, and runs AndroidView with the caller's composer.
 */
@file:Suppress("UNCHECKED_CAST")
// Joins androidx.compose.ui.viewinterop.AndroidView (k_2.b: factory, modifier, update).
package W0

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

object k_2 {
    @JvmStatic
    fun b(factory: Function1<*, *>?, modifier: Modifier?, update: Function1<*, *>?, composer: Composer?, changed: Int, defaults: Int) {
        // Defaults bit 2 or a null modifier gives Modifier; bit 4 or a null update gives a no-op.
        val content: @Composable () -> Unit = {
            AndroidView(factory!! as (Context) -> View, if (defaults and 2 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 4 != 0 || update == null) ({}) else update as (View) -> Unit)
        }
        (content as (Composer, Int) -> Unit)(composer!!, 1)
    }
}
