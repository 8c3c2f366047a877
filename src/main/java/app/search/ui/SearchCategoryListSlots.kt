package app.search.ui

// The category result grid's empty, error and loading views, in the paging grid's slot shape.

import androidx.compose.runtime.Composable
import app.agreement.LoadingGif
import app.ui.widget.EmptyView
import app.ui.widget.ErrorView
import com.bumptech.glide.Slot

object SearchCategoryListSlots {
    @Suppress("UNCHECKED_CAST")
    private fun slot(content: @Composable () -> Unit): Slot = content as Slot

    val emptyContent: Slot = slot { EmptyView() }
    val errorContent: Slot = slot { ErrorView() }
    val loadingContent: Slot = slot { LoadingGif() }
}
