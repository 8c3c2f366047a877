// Compose ui's Modifier.then and foundation's MutableInteractionSource().
package app.uisupport

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

object ModifierSupport {
    /**
     * Modifier's companion then returns its argument as it stands, so the result is the given
     * chain itself.
     */
    fun chainModifier(modifier: Modifier): Modifier = Modifier.then(modifier)

    fun newInteractionSource(): MutableInteractionSource = MutableInteractionSource()
}
