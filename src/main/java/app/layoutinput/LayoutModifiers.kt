// Compose ui's materializerOf(modifier) (androidx.compose.ui.layout, x0.W_2.i), a ComposableLambda run as
// (SkippableUpdater, composer, 0).
package app.layoutinput

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

object LayoutModifiers {
    fun materializerOf(modifier: Modifier): ComposableLambda = x0.W_2.i(modifier)
}
