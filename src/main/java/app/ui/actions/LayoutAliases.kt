// Compose foundation.layout under the names the audio sheet imports: the Row/Column/Box measure
// policies, arrangements, scopes and their weights, window insets and their padding.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode

typealias ColumnScopeImpl = ColumnScope

object ColumnMeasurePolicies {
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy =
        C.y_2.a(arrangement, alignment, composer)
}

object RowMeasurePolicies {
    fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer): MeasurePolicy =
        C.b0_2.a(arrangement, alignment, composer)
}

object BoxMeasurePolicies {
    fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer): MeasurePolicy =
        C.r_2.c(alignment, propagateMinConstraints, composer)
}

object Arrangements {
    val start = Arrangement.Start
    val top = Arrangement.Top
    val center = Arrangement.Center
}

/** ColumnScope's own instance. */
object ColumnLayouts {
    val instance: ColumnScope = ColumnScopeInstance
}

/** RowScope's instance, with its weight modifier. */
object RowLayouts {
    val instance = this

    fun weight(modifier: Modifier, weight: Float, fill: Boolean): Modifier = with(RowScopeInstance) { modifier.weight(weight, fill) }
}

/** The window's system bar insets. */
class InsetsHolder(val barInsets: WindowInsets)

object ArrangementSupport {
    private val systemBars: @Composable () -> WindowInsets = { WindowInsets.systemBars }

    fun currentInsets(composer: Composer) = InsetsHolder((systemBars as (Composer, Int) -> WindowInsets)(composer, 0))
}

/** insets.only(sides), the sides packed as WindowInsetsSides' Int (made up of the named sides it holds). */
fun SideInsets(insets: WindowInsets, sides: Int): WindowInsets = insets.only(
    with(WindowInsetsSides) { listOf(Start, End, Left, Right, Top, Bottom) }
        .filter { (it.value and sides) == it.value }
        .reduce { all, side -> all + side }
)

object InsetsPadding {
    fun insetsPadding(modifier: Modifier, insets: WindowInsets): Modifier = modifier.windowInsetsPadding(insets)
}

object LayoutShortcuts {
    fun columnWeight(modifier: Modifier, weight: Float): Modifier = with(ColumnScopeInstance) { modifier.weight(weight, true) }

    fun rowWeight(scope: RowLayouts, modifier: Modifier, weight: Float): Modifier = scope.weight(modifier, weight, true)

    /** A Spacer of [height] dp, then two ends (true closes a node). */
    fun heightSpacerEnd(modifier: Modifier, height: Float, composer: Composer, first: Boolean, second: Boolean) =
        C.f_2.y(modifier, height, composer, first, second)

    /** Sets the node's measure policy and locals; gives the key hash setter. */
    fun updateLayoutNode(composer: Composer, policy: MeasurePolicy, same: Composer, locals: androidx.compose.runtime.CompositionLocalMap): Function2<*, Int, Unit> =
        ComposeUiNode.SetCompositeKeyHash.also {
            app.api.ComposeNodeUtils.setNodeProperty(ComposeUiNode.SetMeasurePolicy, composer, policy)
            app.api.ComposeNodeUtils.setNodeProperty(ComposeUiNode.SetResolvedCompositionLocals, same, locals)
        }
}
