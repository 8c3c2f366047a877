// Joins the shrunk placement lambdas of package X0: g_2 places a measured child of an animated
// content layout (kind 16) at the origin.
package X0

import androidx.compose.ui.layout.Placeable

class g_2(private val kind: Int, private val placeable: Placeable, private val scope: Any?) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placement: Placeable.PlacementScope) = with(placement) { placeable.place(0, 0) }
}
