/*
 * Size callback that writes one dimension into a shared MutableIntState: tag 0 stores the height
 * from LayoutCoordinates, and any other tag stores the width from an IntSize.
 */
package app.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class SizeChangedLambda(
    private val state: MutableIntState,
    private val tag: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (tag) {
            // The argument type must match the tag; a mismatch fails the cast.
            0 -> state.intValue = (value as LayoutCoordinates).size.height
            else -> state.intValue = (value as IntSize).width
        }
    }
}
