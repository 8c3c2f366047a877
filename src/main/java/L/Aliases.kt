// Joins the shrunk names of Compose foundation's text selection (1.7.6): TextFieldSelectionManager
// (J_2), the magnifier constants of SelectionMagnifier (B_2: a spring spec, b the Offset converter,
// c the displacement threshold), and the text field's platform magnifier (N kind 1), which writes
// the magnifier's size in px into the state it was made with.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package L

import androidx.compose.foundation.magnifier
import androidx.compose.foundation.text.selection.MagnifierSpringSpec
import androidx.compose.foundation.text.selection.OffsetDisplacementThreshold
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.UnspecifiedSafeOffsetVectorConverter
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

typealias J_2 = TextFieldSelectionManager

object B_2 {
    @JvmField val a = MagnifierSpringSpec
    @JvmField val b = UnspecifiedSafeOffsetVectorConverter
    @JvmField val c: Long = OffsetDisplacementThreshold.packedValue
}

class N(private val density: Density, private val size: MutableState<Any?>, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(center: Any?): Any? = Modifier.magnifier(
        sourceCenter = { (center as () -> Offset)() },
        onSizeChanged = { with(density) { size.value = IntSize(it.width.roundToPx(), it.height.roundToPx()) } },
    )
}
