package android.support.v4.media.session

// The app's fixed grid (Compose foundation's Column and Row), as b_2.b draws it.

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * [items] in rows of [columns] equal cells, [spacing] dp apart across and [rowSpacing] dp apart
 * down, inside [contentPadding]; a short last row keeps the cell width.
 */
@Composable
internal fun CellGrid(
    items: List<Any?>,
    columns: Int,
    spacing: Float,
    rowSpacing: Float,
    contentPadding: PaddingValues,
    cell: @Composable (Any?) -> Unit,
) {
    val perRow = columns.coerceAtLeast(1)
    Column(Modifier.padding(contentPadding), verticalArrangement = Arrangement.spacedBy(rowSpacing.dp)) {
        items.chunked(perRow).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(spacing.dp)) {
                row.forEach { Box(Modifier.weight(1f)) { cell(it) } }
                repeat(perRow - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}
