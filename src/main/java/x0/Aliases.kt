// Joins the shrunk names of androidx.compose.ui.layout (Compose ui 1.7.6): MeasureScope, Measurable,
// Placeable, MeasurePolicy, SubcomposeLayoutState, LayoutCoordinates, ContentScale's constants (i_2.a
// Crop), and the bag W_2 (i modifierMaterializerOf, c SubcomposeLayout, g findRootCoordinates).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package x0

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/**
 * Each alias only renames a Compose layout type, so values pass between the short and the full
 * name with no conversion.
 */
typealias K_2 = MeasureScope
typealias H_2 = Measurable
typealias Q_2 = Placeable
typealias I_2 = MeasurePolicy
typealias P_2 = Placeable.PlacementScope
typealias Z_2 = SubcomposeLayoutState
typealias r_2 = LayoutCoordinates
/** ContentScale's constants. */
object i_2 {
    /**
     * As a JvmField inside an object, a is a static field, so callers read ContentScale.Crop with
     * no getter call.
     */
    @JvmField val a: ContentScale = ContentScale.Crop
}

/**
 * constraints is the packed Long form of Constraints, the same value that y9's l_2.c returns, so
 * the two can be chained.
 */
fun Measurable.o(constraints: Long): Placeable = measure(Constraints(constraints))
/**
 * Returns whatever parent data the child's modifiers set, or null when none set any.
 */
fun Measurable.r(): Any? = parentData
/**
 * The dp value is turned into whole pixels at this density. For example, at density 2, 10.5 dp
 * gives 21 px.
 */
fun Density.Y(dp: Float): Int = Dp(dp).roundToPx()

/**
 * All members are JvmStatic, so callers use them as static methods. In c, bit 2 of defaults swaps
 * the passed modifier for a plain Modifier; for example, defaults 2 ignores the argument. changed
 * reaches the call unchanged.
 */
object W_2 {
    // Held as a composable lambda value so that c can run SubcomposeLayout from a plain function
    // by handing it the caller's composer.
    private val subcompose: @Composable (SubcomposeLayoutState, Modifier, SubcomposeMeasureScope.(Constraints) -> MeasureResult) -> Unit =
        { state, modifier, policy -> SubcomposeLayout(state, modifier, policy) }

    /** modifierMaterializerOf(modifier), invoked as (SkippableUpdater, composer, 0). */
    @JvmStatic
    fun i(modifier: Modifier): ComposableLambda = materializerOf(modifier) as ComposableLambda

    // Gives the coordinates of the topmost layout above coordinates, a common frame for comparing
    // positions.
    @JvmStatic
    fun g(coordinates: LayoutCoordinates): LayoutCoordinates = coordinates.findRootCoordinates()

    /** SubcomposeLayout(state, modifier = Modifier, measurePolicy) */
    @JvmStatic
    fun c(state: SubcomposeLayoutState?, modifier: Modifier?, measurePolicy: Any?, composer: Composer, changed: Int, defaults: Int) =
        (subcompose as ComposableLambda).invoke(
            state, if (defaults and 2 != 0) Modifier else modifier, measurePolicy, composer, changed,
        )
}

/** Placeable's width (a) and height (b). */
val Placeable.a: Int get() = width
/**
 * These are the measured sizes after they are kept inside the measuring constraints. For example,
 * a child asking for 300 px under maxWidth 200 reports 200.
 */
val Placeable.b: Int get() = height

/** MeasureScope.layout(width, height, alignmentLines, placementBlock). */
fun MeasureScope.e0(width: Int, height: Int, alignmentLines: Map<androidx.compose.ui.layout.AlignmentLine, Int>, placementBlock: (Placeable.PlacementScope) -> Unit): MeasureResult =
    layout(width, height, alignmentLines, placementBlock)
