// Joins androidx.compose.ui: Modifier (m, its Companion j_2, Element k_2, Node), Alignment (d_2,
// Horizontal b_2, Vertical c_2) and the Alignment constants (a_2).
package e0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias m = Modifier
typealias Modifier2 = Modifier
typealias j_2 = Modifier.Companion
typealias k_2 = Modifier.Element
typealias NodeCoordinatorHolder = Modifier.Node
typealias d_2 = Alignment
/** NavHost's contentAlignment. */
typealias VerticalAlignment = Alignment
typealias b_2 = Alignment.Horizontal
typealias c_2 = Alignment.Vertical

/** Modifier.Companion.b: the empty Modifier itself. */
val Modifier.Companion.b: Modifier get() = Modifier

/** Modifier.f(other): then. */
fun Modifier.f(other: Modifier): Modifier = then(other)

/** The Alignment constants, in the order Alignment.Companion declares them. */
object a_2 {
    @JvmField val a: Alignment = Alignment.TopStart
    @JvmField val b: Alignment = Alignment.TopCenter
    @JvmField val c: Alignment = Alignment.TopEnd
    @JvmField val d: Alignment = Alignment.CenterStart
    @JvmField val e: Alignment = Alignment.Center
    @JvmField val f: Alignment = Alignment.CenterEnd
    @JvmField val g: Alignment = Alignment.BottomStart
    @JvmField val h: Alignment = Alignment.BottomCenter
    @JvmField val i: Alignment = Alignment.BottomEnd
    @JvmField val j: Alignment.Vertical = Alignment.Top
    @JvmField val k: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val l: Alignment.Vertical = Alignment.Bottom
    @JvmField val m: Alignment.Horizontal = Alignment.Start
    @JvmField val n: Alignment.Horizontal = Alignment.CenterHorizontally
    @JvmField val o: Alignment.Horizontal = Alignment.End
}
