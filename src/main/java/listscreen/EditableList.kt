package listscreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.favorites.FavoritesViewModel
import app.favorites.ListViewModel
import app.reader.ui.scaffoldWithItemList

/**
 * scaffoldWithItemList as the compiled screens call it: every parameter in order, then the
 * composer, the two changed words and the defaults mask (bit n set: parameter n takes its default).
 */
@Suppress("UNCHECKED_CAST")
object EditableList {
    @JvmStatic
    fun content(
        modifier: Modifier?, titleText: String, bottomLeftText: String, bottomRightText: String, onBack: D7.a_2,
        itemUI: Any?, swipeRefreshUI: Any?, editSwipeRefreshUI: Any?, headerUI: Any?, contentPadding: PaddingValues?,
        onRefresh: D7.a_2?, onLoadMore: D7.a_2?, verticalArrangement: Arrangement.Vertical?, viewModel: ListViewModel?,
        itemClick: D7.k_2, rightClick: D7.k_2, leftClick: D7.k_2, isEdit: Boolean,
        composer: Composer, changed: Int, changed1: Int, defaults: Int
    ) {
        fun default(bit: Int) = defaults and (1 shl bit) != 0
        val none: @Composable () -> Unit = {}
        (@Composable {
            scaffoldWithItemList(
                modifier = if (default(0)) Modifier else modifier ?: Modifier,
                titleText = titleText,
                bottomLeftText = bottomLeftText,
                bottomRightText = bottomRightText,
                onBack = { onBack() },
                itemUI = itemUI as @Composable (Any?) -> Unit,
                swipeRefreshUI = if (default(6)) none else swipeRefreshUI as @Composable () -> Unit,
                editSwipeRefreshUI = if (default(7)) none else editSwipeRefreshUI as @Composable () -> Unit,
                headerUI = headerUI as (@Composable () -> Unit)?,
                contentPadding = if (default(9)) PaddingValues(0.dp) else contentPadding!!,
                onRefresh = if (default(10)) null else onRefresh?.let { { it() } },
                onLoadMore = if (default(11)) null else onLoadMore?.let { { it() } },
                verticalArrangement = if (default(12)) Arrangement.spacedBy(0.dp) else verticalArrangement!!,
                viewModel = viewModel!!,
                itemClick = { itemClick(it) },
                rightClick = { rightClick(it) },
                leftClick = { leftClick(it) },
                isEdit = if (default(17)) true else isEdit,
            )
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
