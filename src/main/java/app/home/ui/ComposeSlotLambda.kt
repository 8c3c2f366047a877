/*
 * Wraps one content lambda and, by index, runs it as a composable slot, a subcompose measure
 * policy or a save function. Indices 0 to 4 call it directly, 5 puts it in a Box with layoutId
 * "Container", 6 lays out the children that fit, and 7 and 8 add an 18 dp spacer below it. Any
 * other index treats it as a saver and checks what it returns.
 */
package app.home.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import placement.PlacementLambda

class ComposeSlotLambda(
    val content: Function2<*, *, *>,
    val index: Int,
) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0, 1, 2, 3, 4 -> {
                (content as (Composer, Int) -> Unit).invoke(p1 as Composer, 0)
            }
            5 -> (@Composable {
                Box(
                    modifier = Modifier.layoutId("Container"),
                    contentAlignment = Alignment.TopStart,
                    propagateMinConstraints = true
                ) {
                    (content as @Composable () -> Unit).invoke()
                }
            } as (Composer, Int) -> Unit)(p1 as Composer, 0)
            6 -> {
                // Places as many children side by side as fit into the maximum width.
                val placeables = (p1 as SubcomposeMeasureScope)
                    .subcompose("all", content as @Composable () -> Unit)
                    .map {
                        // Minimums are set to 0 so each child measures at its own size instead of
                        // being stretched to the incoming minimum.
                        it.measure((p2 as Constraints).copy(minWidth = 0, minHeight = 0))
                    }
                val maxWidth = (p2 as Constraints).maxWidth
                var width = 0
                val visible = ArrayList<Int>()
                for (i in placeables.indices) {
                    width += placeables[i].width
                    // Width is added before the check, so the first overflowing child and all
                    // after it are dropped; for example, widths 40, 50 and 30 with maxWidth 100
                    // keep only the first two, because adding 30 makes 120.
                    if (width > maxWidth) break
                    visible += i
                }
                val visiblePlaceables = visible.map { placeables[it] }
                // The layout is as wide as the kept children together and as tall as the tallest
                // one; if none are kept, both sizes are 0.
                return p1.layout(
                    width = visiblePlaceables.sumOf { it.width },
                    height = visiblePlaceables.maxOfOrNull { it.height } ?: 0,
                    placementBlock = PlacementLambda(18, visiblePlaceables)
                )
            }
            7, 8 -> (@Composable {
                Column {
                    (content as @Composable () -> Unit).invoke()
                    Spacer(Modifier.height(18.dp))
                }
            } as (Composer, Int) -> Unit)(p1 as Composer, 0)
            else -> {
                val saverScope = p1 as SaverScope
                val saved = (content as (SaverScope, Any?) -> Any?)
                    .invoke(saverScope, p2) as List<*>
                for (item in saved) {
                    // Each saved item must be null or savable by the scope, otherwise require
                    // throws IllegalArgumentException.
                    require(item == null || saverScope.canBeSaved(item)) { "item can't be saved" }
                }
                // An empty result saves as null; otherwise, a copy of the list is returned.
                return if (saved.isNotEmpty()) ArrayList(saved) else null
            }
        }
        return Unit
    }
}
