// Joins the shrinker's ui.ModifierCompanion to androidx.compose.ui.Modifier's companion, the empty
// modifier, which callers read as its instance; ui.Modifier2 (Modifier, combine = then) and a column's default Alignment.Start.
package ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias ModifierCompanion = Modifier.Companion

val Modifier.Companion.instance: Modifier get() = this

typealias Modifier2 = Modifier

/** Modifier.then. */
fun Modifier.combine(other: Modifier): Modifier = then(other)

/** The Alignment a column's children take by default. */
object AlignmentValues {
    val horizontal: Alignment.Horizontal = Alignment.Start
}
