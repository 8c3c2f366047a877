// Joins the shrinker's columns.ContentScope to Compose foundation's ColumnScope, the receiver of a
// column's content lambda, and the column node's arrangement and measure policy (ColumnKt).
package columns

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

typealias ContentScope = androidx.compose.foundation.layout.ColumnScope

/** A column's default vertical arrangement. */
object ColumnArrangements {
    val standard: Arrangement.Vertical = Arrangement.Top
}

/** columnMeasurePolicy(arrangement, alignment) with the caller's composer. */
object ColumnPolicies {
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        C.y_2.a(arrangement, alignment, composer)
}
