/*
 * Gathers shelf-list helpers under an integer variant: the two-argument invoke returns a lazy-list
 * item key, and the composable one draws a filler element. Each companion instance fixes one
 * variant from 0 to 13.
 */
package app.home.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.belvolix.data.Book
import app.ui.divider.SpacerDivider
import app.ui.widget.LoadingMoreView as LoadingIndicator
import io.legado.app.data.entities.BookProgress
import app.ui.placeholder.ErrorPlaceholder

class ShelfLambda(
    val variant: Int,
) {
    // Item keys for the lazy lists; books without an id fall back to a time based key
    operator fun invoke(index: Int, item: Any?): Any {
        return when (variant) {
            // Variant 10 uses an empty key when the Book has no id, and variant 11 expects a
            // BookProgress.
            10 -> (item as Book).bookIdStr ?: ""
            11 -> (item as BookProgress).bookIdStr
            // Variant 12 and all others cast to Book. Without an id, time 5000 ms at index 3 gives
            // the key "50003".
            12 -> (item as Book).bookIdStr ?: ("" + System.currentTimeMillis() + index)
            else -> (item as Book).bookIdStr ?: ("" + System.currentTimeMillis() + index)
        }
    }

    @Composable
    operator fun invoke() {
        // Variants 0, 2, 5 and 7 show a loading view, 1, 3, 6 and 8 a divider, and 9 an error
        // placeholder 30 dp down. Variant 4 and anything above 9 draw nothing.
        when (variant) {
            0 -> LoadingIndicator()

            1 -> SpacerDivider()

            2 -> LoadingIndicator()

            3 -> SpacerDivider()

            4 -> Unit

            5 -> LoadingIndicator()

            6 -> SpacerDivider()

            7 -> LoadingIndicator()

            8 -> SpacerDivider()

            9 -> ErrorPlaceholder(modifier = Modifier.padding(top = 30.dp))
        }
    }

    companion object {
        val sectionHeader = ShelfLambda(0)
        val sectionFooter = ShelfLambda(1)
        val emptyState = ShelfLambda(2)
        val loadingIndicator = ShelfLambda(3)
        val errorContent = ShelfLambda(4)
        val tabRow = ShelfLambda(5)
        val searchBar = ShelfLambda(6)
        val bookListItem = ShelfLambda(7)
        val refreshIndicator = ShelfLambda(8)
        val bookKeyOf = ShelfLambda(9)
        val progressKeyOf = ShelfLambda(10)
        val bookKeyOrDefault = ShelfLambda(11)
        val bookKeyOrTimestamp = ShelfLambda(12)
        val fallbackKey = ShelfLambda(13)
    }
}
