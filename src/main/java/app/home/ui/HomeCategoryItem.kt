/*
 * Draws one home-feed row for the category at a given index, picking the composable from its
 * cardSize: 3 gives a BookList, 6 a CategoryGrid, 10 an EditorRecommendCard of the first book, and
 * any other value a RecommendationSection. Each branch draws nothing when the data it needs is
 * null, and uses a fixed title when secondCategoryName is null. Most of the passed-in callbacks
 * reach the composables only through handler objects built per branch, such as
 * BannerBookClickHandler and BookItemOpenRouter.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.agreement.ClickCallback
import app.home2.HomeUiState
import app.navigation.NavigateAction
import C.n_2 as ActionCallback
import app.ui.category.CategoryGrid
import app.ui.common.UiUtils.Companion.RecommendationSection
import app.ui.components.BookList
import app.ui.reader.CallbackAdapter
import app.ui.recommend.EditorRecommendCard
import cn.belvolix.data.Book
import cn.belvolix.data.ShowBookCategorySecond

/**
 * Holds every callback and state a row may need, so the list's item lambda can call it with just
 * an index.
 */
internal class HomeCategoryItem(
    private val categories: List<ShowBookCategorySecond>,
    private val scrollState: LazyListState,
    private val onBookClick: (Any?) -> Boolean,
    private val onCategoryClick: (String) -> Unit,
    private val onMoreClick: (String) -> Unit,
    private val onRetry: (Any?, Any?) -> Unit,
    private val homeState: State<HomeUiState>,
    private val listState: LazyListState,
    private val onRefresh: () -> Unit,
    private val onLoadMore: (String?, Int?, Int?) -> Unit,
    private val resources: Any,
    private val onSeeAll: (Any?) -> Any?,
    private val onSeeMore: (Any?) -> Any?
) {

    // The category's card size selects which section layout is rendered.
    @Composable
    operator fun invoke(index: Int) {
        // HomeLazyColumnContent sizes its items by this same list, so index stays within bounds.
        val category = categories[index]
        if (category.cardSize == 3) {
            val bookData = category.bookList
            if (bookData != null) {
                val title = category.secondCategoryName ?: "书苑新书"
                // scrollState here is the outer listState, while the grid's listState is the outer
                // pagerScrollState.
                BookList(
                    title = title,
                    books = bookData,
                    listState = scrollState,
                    onBookClick = BannerBookClickHandler(onBookClick, onCategoryClick, onMoreClick, onRetry),
                )
            }
        } else if (category.cardSize == 6) {
            // This grid ignores the category's own books and reads the shared progressList.
            // Reading homeState.value here recomposes the row when that state changes.
            val categoryData = homeState.value.progressList
            // A null progressList drops the row even when the category has books.
            if (categoryData != null) {
                val title = category.secondCategoryName ?: ""
                CategoryGrid(
                    title = title,
                    categories = categoryData,
                    listState = listState,
                    onCategoryClick = ActionCallback(4, onRefresh),
                    onMoreClick = BookProgressHandler(onBookClick, onLoadMore, 0),
                )
            }
        } else if (category.cardSize == 10) {
            val bookList = category.bookList
            // firstOrNull covers both a null and an empty list; books after the first are not
            // shown.
            val firstBook = bookList?.firstOrNull()
            if (firstBook != null) {
                val title = category.secondCategoryName ?: "编辑推荐"
                EditorRecommendCard(
                    title = title,
                    book = firstBook,
                    onSeeAll = NavigateAction(21, resources, category),
                    onMoreClick = BookItemOpenRouter(onBookClick, onCategoryClick, onLoadMore, onMoreClick, onRetry, 0),
                )
            }
        } else {
            // Any other cardSize, for example 0 or 7, lands here.
            val bookList = category.bookList
            if (bookList != null) {
                // The row's tap passes readPermission, not the book, to onBookClick, and calls a
                // CallbackAdapter over onRetry with bookIdStr only when that returns false.
                val title = category.secondCategoryName ?: "每周精选"
                // An audio row's tap opens its id as "normal" once the read permission check passes.
                RecommendationSection(
                    title,
                    bookList,
                    { book -> if (!onBookClick(book.readPermission)) CallbackAdapter(onRetry, 1)(book.bookIdStr) },
                    BookItemOpenRouter(onBookClick, onCategoryClick, onLoadMore, onMoreClick, onRetry, 1),
                    { ClickCallback(onSeeAll, 12)(it) },
                    { ClickCallback(onSeeMore, 13)(it) },
                )
            }
        }
    }
}
