@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package C

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.dp
import io.legado.app.data.entities.Author
import kotlin.jvm.internal.Intrinsics

// Shrunk foundation.layout names: scopes, arrangements, paddings, insets and measure policies.
typealias c_2 = Arrangement.Vertical
typealias d_2 = Arrangement.HorizontalOrVertical
typealias e_2 = Arrangement.Horizontal
typealias U_2 = PaddingValues
typealias i0_2 = WindowInsets
internal typealias j0_2 = WindowInsetsHolder
typealias c0_2 = RowScope
typealias z_2 = ColumnScope

/** Calls a composable from a plain function with the caller's composer. */
private fun <T> call(composer: Composer, block: @Composable () -> T): T = (block as (Composer, Int) -> T)(composer, 0)

/** Arrangement: `a` Start, `c` Top, `e` Center. */
object j_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
}

/** Arrangement.spacedBy(space). */
fun g_2(space: Number): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.toFloat().dp)

/** PaddingValues(start, top, end, bottom). */
fun V_2(start: Number, top: Number, end: Number, bottom: Number): PaddingValues =
    PaddingValues(start.toFloat().dp, top.toFloat().dp, end.toFloat().dp, bottom.toFloat().dp)

/** WindowInsets(left, top, right, bottom) in dp. */
fun E_2(left: Number, top: Number, right: Number, bottom: Number): WindowInsets =
    WindowInsets(left.toFloat().dp, top.toFloat().dp, right.toFloat().dp, bottom.toFloat().dp)

/** insets.only(sides). */
fun O_2(insets: WindowInsets, sides: Int): WindowInsets = insets.only(WindowInsetsSides(sides))

/** first.add(second). */
fun a_2(first: WindowInsets, second: WindowInsets): WindowInsets = first.add(second)

/** ColumnKt.columnMeasurePolicy. */
object y_2 {
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        call(composer) { columnMeasurePolicy(arrangement, alignment) }
}

/** RowKt.rowMeasurePolicy. */
object b0_2 {
    fun a(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        call(composer) { rowMeasurePolicy(arrangement, alignment) }
}

/** BoxKt: `a` the content-less Box, `c` rememberBoxMeasurePolicy. */
object r_2 {
    fun a(modifier: Modifier, composer: Composer, changed: Int) = call(composer) { Box(modifier) }

    fun c(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        call(composer) { rememberBoxMeasurePolicy(alignment, propagateMinConstraints) }
}

/** Outlined sequences: spacers closing or opening groups, lazy list items, message strings. */
object f_2 {
    /** Spacer of the given height, then the Row group 693286680 opens. */
    fun v(modifier: Modifier, height: Number, composer: Composer, key: Int) {
        call(composer) { Spacer(modifier.height(height.toFloat().dp)) }
        composer.startReplaceableGroup(key)
    }

    /** Spacer of the given height, then two groups close (true closes a node). */
    fun y(modifier: Modifier, height: Number, composer: Composer, first: Boolean, second: Boolean) {
        call(composer) { Spacer(modifier.height(height.toFloat().dp)) }
        end(composer, first, second)
    }

    /** Spacer of the given width, then two groups close (true closes a node). */
    fun w(modifier: Modifier, width: Number, composer: Composer, first: Boolean, second: Boolean) {
        call(composer) { Spacer(modifier.width(width.toFloat().dp)) }
        end(composer, first, second)
    }

    /** The text field's inner content, then two groups close (true closes a node). */
    fun u(changed: Int, innerTextField: Any?, composer: Composer, first: Boolean, second: Boolean) {
        (innerTextField as (Composer, Int) -> Unit)(composer, changed)
        end(composer, first, second)
    }

    private fun end(composer: Composer, vararg nodes: Boolean) {
        for (node in nodes) if (node) composer.endNode() else composer.endReplaceableGroup()
    }

    /** items(count) { index -> itemContent }. */
    fun f(scope: LazyListScope, count: Int, itemContent: Any?) =
        scope.items(count, itemContent = itemContent as @Composable LazyItemScope.(Int) -> Unit)

    /** stickyHeader { content }. */
    fun z(scope: LazyListScope, content: Any?) = scope.stickyHeader(content = content as @Composable LazyItemScope.() -> Unit)

    /** ColumnScope weight(fill = true). */
    fun G(modifier: Modifier, weight: Float): Modifier = with(ColumnScopeInstance) { modifier.weight(weight) }

    fun l(activity: Activity, cls: Class<*>, name: String, value: String?): Intent = Intent(activity, cls).putExtra(name, value)

    fun p(author: Author, name: String): String? {
        Intrinsics.checkNotNullParameter(author, name)
        return author.userId
    }

    fun n(a: Int, s1: String, s2: String): String = s1 + a + s2

    fun o(a: Int, s1: String, s2: String, s3: String, b: Int): String = s1 + a + s2 + b + s3
}

/** The shrunk RowScopeInstance (`c0_2.a`), `b` its weight. */
object RowScopeInstance : RowScope by androidx.compose.foundation.layout.RowScopeInstance {
    fun b(modifier: Modifier, weight: Float, fill: Boolean): Modifier = modifier.weight(weight, fill)
}

/** The app's merged three-argument lambda (`l0_2(1, mainActivity)`): 1 opens a special's book list (id, title, image). */
class l0_2(val index: Int, val target: Any?) : Function3<String, String, String, Unit> {
    override fun invoke(id: String, title: String, imgUrl: String) {
        (target as cn.belvolix.ui.activity.MainActivity).navigationActions.feedbackSubmitAction(id, title, imgUrl)
    }
}

/** PaddingValues.calculateBottomPadding, as its dp value. */
fun PaddingValues.a(): Float = calculateBottomPadding().value

/** The app's merged slot lambda (`w_2(14, model, id)`): 14 the special-topic list's empty view, a tap searching topic [key] again in [model]. */
class w_2(val kind: Int, val model: Any?, val key: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = call(composer) {
        app.ui.widget.ErrorView("暂无数据") { (model as cn.belvolix.viewmodel.home.SpecialViewModel).search(key as String) }
    }
}
