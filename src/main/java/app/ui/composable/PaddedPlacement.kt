package app.ui.composable

import androidx.compose.ui.layout.Placeable

/**
 * Places content measured with extra room above and below: kind 0 (the only one) raises it by the
 * padding, so it overflows the reported height evenly.
 */
class PaddedPlacement(
    private val placeable: Placeable,
    private val padding: Int,
    private val kind: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.placeRelative(0, -padding) }
    }
}
