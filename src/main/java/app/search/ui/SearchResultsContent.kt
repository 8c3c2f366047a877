/*
 * Fills a lazy list with search-result sections and passes one shared response, column count and
 * set of callbacks into each section composable. The callbacks arrive as wildcard Function types
 * and are cast to concrete lambda types where they are used. A handler with wrong parameter types
 * therefore passes the cast and fails only when a section calls it. Both book sections reuse
 * BookSectionItem and differ only in their final argument.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import cn.belvolix.data.SearchAllResponse
import cn.belvolix.data.ReadingHistory
import components.SourceResultsItem

/**
 * Adds one lazy-list item per non-empty section, in call order: authors (categoryItems), books by
 * title, categories (suggestionItems), then books by content. An empty list adds no item, so it leaves no gap.
 */
@Suppress("UNCHECKED_CAST")
class SearchResultsContent(
    val showHeader: Boolean,
    val categoryItems: List<*>,
    val bookItems: List<*>,
    val suggestionItems: List<*>,
    val secondaryItems: List<*>,
    val searchResponse: SearchAllResponse,
    val onCategoryClick: Function3<*, *, *, *>,
    val onMoreClick: Function1<*, *>,
    val columns: Int,
    val query: String,
    val onQueryClick: Function2<*, *, *>,
    val onBookClick: Function1<*, *>,
    val onAuthorClick: Function1<*, *>,
    val onTagClick: Function1<*, *>,
    val onRetry: Function0<*>,
    val onItemClick: Function4<*, *, *, *, *>,
) : Function1<LazyListScope, Unit> {

    /**
     * Adds items to the given scope without checking what it already holds; moving a block below
     * moves that section on screen.
     */
    override fun invoke(scope: LazyListScope) {
        // The "no results" hint is added only when showHeader is false. It then sits above every
        // section.
        if (!showHeader) {
            // The hint takes no data from the lists or the response.
            scope.item(content = SearchTextItems.emptyHint)
        }

        if (categoryItems.isNotEmpty()) {
            // The same onMoreClick is handed to all four sections.
            scope.item(
                content =
                    AuthorSectionItem(
                        categoryItems,
                        searchResponse,
                        onCategoryClick as (String?, String?, String?) -> Unit,
                        onMoreClick as (Int) -> Unit,
                        columns,
                    ) as @Composable LazyItemScope.() -> Unit,
            )
        }

        // The trailing 0 marks this call as the title section; the content section below passes 1.
        if (bookItems.isNotEmpty()) {
            scope.item(
                content =
                    BookSectionItem(
                        bookItems,
                        query,
                        searchResponse,
                        onQueryClick as (ReadingHistory?, String) -> Unit,
                        onBookClick as (String) -> Unit,
                        onAuthorClick as (String) -> Unit,
                        onTagClick as (String) -> Unit,
                        onMoreClick as (Int) -> Unit,
                        columns,
                        0,
                    ) as @Composable LazyItemScope.() -> Unit,
            )
        }

        // Only this section receives onRetry and onItemClick, and its callbacks are passed without
        // casts.
        if (suggestionItems.isNotEmpty()) {
            scope.item(
                content =
                    SourceResultsItem(
                        suggestionItems,
                        searchResponse,
                        onRetry,
                        onItemClick,
                        onMoreClick,
                        columns,
                    ) as @Composable LazyItemScope.() -> Unit,
            )
        }

        // Uses the same arguments as the title section except for the list and the trailing 1.
        if (secondaryItems.isNotEmpty()) {
            scope.item(
                content =
                    BookSectionItem(
                        secondaryItems,
                        query,
                        searchResponse,
                        onQueryClick as (ReadingHistory?, String) -> Unit,
                        onBookClick as (String) -> Unit,
                        onAuthorClick as (String) -> Unit,
                        onTagClick as (String) -> Unit,
                        onMoreClick as (Int) -> Unit,
                        columns,
                        1,
                    ) as @Composable LazyItemScope.() -> Unit,
            )
        }
    }
}
