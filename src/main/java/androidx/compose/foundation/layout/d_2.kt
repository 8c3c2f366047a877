package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Shrunk SizeKt (sizes in dp): `a`/`b`/`c` fillMaxWidth/Height/Size, `f` height, `k` width, `i`/`j` size. */
object d_2 {
    @JvmField val a: Modifier = Modifier.fillMaxWidth()
    @JvmField val b: Modifier = Modifier.fillMaxHeight()
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    /** An unused call whose arguments are all defaults. */
    fun b(modifier: Modifier, fraction: Float, defaults: Int): Modifier = modifier.fillMaxHeight()

    fun c(modifier: Modifier): Modifier = modifier.fillMaxSize()

    fun f(modifier: Modifier, height: Number): Modifier = modifier.height(height.toFloat().dp)

    fun f(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

    fun i(modifier: Modifier, size: Number): Modifier = modifier.size(size.toFloat().dp)

    fun j(modifier: Modifier, width: Number, height: Number): Modifier = modifier.size(width.toFloat().dp, height.toFloat().dp)

    fun k(modifier: Modifier, width: Number): Modifier = modifier.width(width.toFloat().dp)

    /** wrapContentSize(align, unbounded) with its default mask. */
    fun m(modifier: Modifier, align: Alignment?, defaults: Int): Modifier =
        modifier.wrapContentSize(if (defaults and 1 != 0 || align == null) Alignment.Center else align)

    /** wrapContentWidth(align, unbounded) with its default mask. */
    fun n(modifier: Modifier, align: Alignment.Horizontal?, defaults: Int): Modifier =
        modifier.wrapContentWidth(if (defaults and 1 != 0 || align == null) Alignment.CenterHorizontally else align)
}
