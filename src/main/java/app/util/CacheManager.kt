// Compose ui-unit's table lookup (FontScaleConverterTable's lookupAndInterpolate), reached
// through the real table.
package app.util

import androidx.compose.ui.unit.fontscaling.FontScaleConverterTable

object CacheManager {
    /** Maps value from the source table onto the target table, interpolating between entries. */
    fun interpolate(value: Float, from: FloatArray, to: FloatArray): Float =
        FontScaleConverterTable(from, to).convertSpToDp(value)
}
