// Joins the shrunk names of Compose foundation text (1.7.6) that the merged lambdas of
// app.ui.actions.ComposeLambda use: textFieldMinSize's size holder (G0_2, TextFieldSize with its
// fields set in place) and computeSizeForDefaultText (r0_2.b), its layout placement (k_2), the
// composed factory of animatedSelectionMagnifier (B0 kind 3), and the focus requester modifier
// made once per requester (i0_2, J_2); f_2 is the contentType lambda LazyListScope.items(list)
// builds over its list (the app's ContentTypeProvider).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package J

import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.foundation.text.selection.animatedSelectionMagnifier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

typealias i0_2 = FocusRequester

typealias f_2 = app.ui.list.ContentTypeProvider

typealias J_2 = androidx.compose.ui.focus.FocusRequesterElement

/** The text fields' KeyboardOptions. */
typealias d0_2 = androidx.compose.foundation.text.KeyboardOptions

/** TextFieldSize: a layout direction, density, font resolver, style, typeface and the min size (f). */
class G0_2 {
    @JvmField var a: LayoutDirection? = null
    @JvmField var b: Density? = null
    @JvmField var c: FontFamily.Resolver? = null
    @JvmField var d: TextStyle? = null
    @JvmField var e: Any? = null
    @JvmField var f: Long = 0L
}

object r0_2 {
    /** computeSizeForDefaultText(style, density, resolver), as its packed IntSize. */
    @JvmStatic
    fun b(style: TextStyle, density: Density, resolver: FontFamily.Resolver): Long =
        computeSizeForDefaultText(style, density, resolver).packedValue
}

/** A placement block: kind 5 places the placeable at the origin. */
class k_2(private val placeable: Placeable, private val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) = with(scope) { placeable.place(0, 0) }
}

/**
 * A composed modifier factory: kind 3 is animatedSelectionMagnifier, with [first] the platform
 * magnifier (center -> Modifier) and [second] the center (an Offset, else none).
 */
class B0(private val kind: Int, private val first: Any?, private val second: Any?) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier =
        Modifier.animatedSelectionMagnifier(
            { (second as () -> Any?)() as? Offset ?: Offset.Unspecified },
            first as (() -> Offset) -> Modifier,
        )
}
