/*
 * Draws one lazy-list row by variant: variant 1 casts the item to BookProgress and shows it in a
 * ProgressRow, and every other variant draws only an empty spacer sized by topBarPadding. The
 * companion keeps one shared instance each for variants 0, 1 and 2.
 */
package app.home.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.legado.app.data.entities.BookProgress
import widget.ProgressRow
import widget.topBarPadding

class ListItemLambda(
    val variant: Int,
) {
    @Composable
    operator fun invoke(item: Any?) {
        when (variant) {
            0 -> {
                Spacer(Modifier.topBarPadding())
            }

            1 -> {
                val progress = item as BookProgress
                ProgressRow(progress = progress)
            }

            else -> {
                Spacer(Modifier.topBarPadding())
            }
        }
    }

    companion object {
        val spacerItem = ListItemLambda(0)
        val progressItem = ListItemLambda(1)
        val footerItem = ListItemLambda(2)
    }
}
