// Compose ui's Modifier companion and Alignment constants.
package app.modifier

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ModifierRoot {
    val root: Modifier = Modifier
}

/**
 * Row alignments are vertical and column alignments horizontal, matching the cross-axis placement
 * that Row and Column take.
 */
object Alignments {
    val rowCenter = Alignment.CenterVertically
    val rowTop = Alignment.Top
    val columnCenter = Alignment.CenterHorizontally
    val columnStart = Alignment.Start
    val boxCenter = Alignment.Center
}
