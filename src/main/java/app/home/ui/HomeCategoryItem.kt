package app.home.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.agreement.ClickCallback
import app.home2.HomeUiState
import app.navigation.NavigateAction
import app.ui.action.ActionCallback
import app.ui.category.CategoryGrid
import app.ui.common.RecommendationSection
import app.ui.components.BookList
import app.ui.reader.CallbackAdapter
import app.ui.recommend.EditorRecommendCard
import cn.belvolix.data.Book
import cn.belvolix.data.ShowBookCategorySecond

/**
 * Renders one category row by index. scrollState feeds BookList and listState feeds CategoryGrid.
 */
internal class HomeCategoryItem(
    private val categories: List<ShowBookCategorySecond>,
    private val scrollState: LazyListState,
    private val onBookClick: (Book) -> Unit,
    private val onCategoryClick: (String) -> Unit,
    private val onMoreClick: (String) -> Unit,
    private val onRetry: (String, String) -> Unit,
    private val homeState: State<HomeUiState>,
    private val listState: LazyListState,
    private val onRefresh: () -> Unit,
    private val onLoadMore: (String, String, String) -> Unit,
    private val resources: Any,
    private val onSeeAll: (String) -> Unit,
    private val onSeeMore: (String) -> Unit
) {

    // The category's card size selects which section layout is rendered.
    @Composable
    operator fun invoke(index: Int) {
        // index must be within categories, or this throws.
        val category = categories[index]
        // cardSize 3 gives a book list, 6 a category grid and 10 a single editor card. Any other
        // value gives a recommendation section.
        if (category.cardSize == 3) {
            val bookData = category.bookList
            // A null bookList emits nothing, so the row takes no space.
            if (bookData != null) {
                // Each layout has its own fixed title for when secondCategoryName is null.
                val title = category.secondCategoryName ?: "书苑新书"
                BookList(
                    title = title,
                    books = bookData,
                    listState = scrollState,
                    onBookClick = BookClickRouter(onBookClick, onCategoryClick, onMoreClick, onRetry),
                )
            }
        } else if (category.cardSize == 6) {
            // This grid ignores the category's own books and reads the shared categoryList.
            // Reading homeState.value here recomposes the row when that state changes.
            val categoryData = homeState.value.categoryList
            if (categoryData != null) {
                val title = category.secondCategoryName ?: ""
                CategoryGrid(
                    title = title,
                    categories = categoryData,
                    listState = listState,
                    onCategoryClick = ActionCallback(4, onRefresh),
                    onMoreClick = CategoryClickHandler(onBookClick, onLoadMore, 0),
                )
            }
        } else if (category.cardSize == 10) {
            val bookList = category.bookList
            // Only the first book is shown. An empty or null list emits nothing.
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
            val bookList = category.bookList
            if (bookList != null) {
                val title = category.secondCategoryName ?: "每周精选"
                RecommendationSection(
                    title = title,
                    books = bookList,
                    onBookClick = CallbackAdapter(onRetry, 1),
                    onSeeAll = BookItemOpenRouter(onBookClick, onCategoryClick, onLoadMore, onMoreClick, onRetry, 1),
                    onMoreClick = ClickCallback(onSeeAll, 12),
                    onRetry = ClickCallback(onSeeMore, 13),
                    onLoadMore = onBookClick,
                )
            }
        }
    }
}
