package app.ui

import androidx.compose.runtime.Composable
import cn.belvolix.data.Book
import placeholders.PreviewSlotContent
import slots.HeaderSlotContent

/**
 * Lambdas handed to the swipe-refresh grid of the tag screen.
 */
object ComposeSlotInvoker {

    /**
     * Kept as singletons so every recomposition passes the same lambda instances to the grid.
     */
    val SLOT_CONTENT: @Composable () -> Unit = { HeaderSlotContent() }

    val SLOT_PREVIEW: @Composable () -> Unit = { PreviewSlotContent() }

    // Item key: the book id, or the book's hash code when it has no id
    val KEY_LAMBDA: (Int, Book) -> Any = { _, item -> item.bookIdStr ?: item.hashCode() }
}
