// Joins androidx.compose.foundation.interaction: MutableInteractionSource (m, with its factory m())
// and InteractionSource (l_2).
package B

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource

typealias m = MutableInteractionSource
typealias l_2 = InteractionSource

fun m(): MutableInteractionSource = MutableInteractionSource()
