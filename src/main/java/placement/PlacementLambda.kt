package placement

import androidx.compose.ui.layout.Placeable

/**
 * A layout's placement block (Compose ui Placeable.PlacementScope): kind 18, the one-line row of
 * ComposeSlotLambda, places the kept children side by side from the start, each at the top.
 */
class PlacementLambda(
    private val kind: Int,
    private val placeables: List<Placeable>,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        var x = 0
        with(scope) {
            for (placeable in placeables) {
                placeable.placeRelative(x, 0)
                x += placeable.width
            }
        }
    }
}
