/*
 * Builds padding, aspect-ratio and offset modifiers from plain numbers read as dp, and reads start
 * or end padding back as a Float of dp. The masked variants replace each argument whose bit is set
 * with zero before delegating to the unmasked ones, so j routes through i and l through k.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** Shrunk PaddingKt, AspectRatioKt and OffsetKt (sizes in dp). */
object a_2 {
    /** PaddingValues(start, top, end, bottom) with its default mask. */
    fun a(start: Float, top: Float, end: Float, bottom: Float, defaults: Int): PaddingValues = PaddingValues(
        if (defaults and 1 != 0) 0.dp else start.dp, if (defaults and 2 != 0) 0.dp else top.dp,
        if (defaults and 4 != 0) 0.dp else end.dp, if (defaults and 8 != 0) 0.dp else bottom.dp,
    )

    /**
     * Sizes the content so width divided by height equals ratio; for example, 0.5 with a 100 dp
     * width gives a 200 dp height.
     */
    fun b(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)

    /**
     * Resolved for layoutDirection, then returned as its raw dp value.
     */
    fun c(padding: PaddingValues, layoutDirection: LayoutDirection): Float = padding.calculateEndPadding(layoutDirection).value

    /**
     * Resolved for layoutDirection, then returned as its raw dp value.
     */
    fun d(padding: PaddingValues, layoutDirection: LayoutDirection): Float = padding.calculateStartPadding(layoutDirection).value

    fun f(modifier: Modifier, x: Number, y: Number): Modifier = modifier.offset(x.toFloat().dp, y.toFloat().dp)

    /**
     * Each Number becomes a Float and then dp, so 8 and 8.0 give the same padding.
     */
    fun h(modifier: Modifier, all: Number): Modifier = modifier.padding(all.toFloat().dp)

    fun i(modifier: Modifier, horizontal: Number, vertical: Number): Modifier =
        modifier.padding(horizontal.toFloat().dp, vertical.toFloat().dp)

    /** padding(horizontal, vertical) with its default mask. */
    fun j(modifier: Modifier, horizontal: Number, vertical: Number, defaults: Int): Modifier = i(
        modifier, if (defaults and 1 != 0) 0f else horizontal, if (defaults and 2 != 0) 0f else vertical,
    )

    fun k(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number): Modifier =
        modifier.padding(start.toFloat().dp, top.toFloat().dp, end.toFloat().dp, bottom.toFloat().dp)

    /** padding(start, top, end, bottom) with its default mask. */
    fun l(modifier: Modifier, start: Number, top: Number, end: Number, bottom: Number, defaults: Int): Modifier = k(
        modifier, if (defaults and 1 != 0) 0f else start, if (defaults and 2 != 0) 0f else top,
        if (defaults and 4 != 0) 0f else end, if (defaults and 8 != 0) 0f else bottom,
    )
}
