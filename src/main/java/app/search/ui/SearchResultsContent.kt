package app.search.ui

import androidx.compose.foundation.lazy.LazyListScope
import cn.belvolix.data.SearchAllResponse
import components.SourceResultsItem

/**
 * Adds one lazy-list item per non-empty section, in call order: categories, books, sources, then
 * secondary books. An empty list adds no item, so it leaves no gap.
 */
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

    override fun invoke(scope: LazyListScope) {
        // The leading slot is added only when the header is hidden. It then sits above every
        // section.
        if (!showHeader) {
            scope.item(content = SearchResultsSlots.leadingItem)
        }

        if (categoryItems.isNotEmpty()) {
            scope.item(
                content =
                    CategoryResultsItem(
                        categoryItems,
                        searchResponse,
                        onCategoryClick,
                        onMoreClick,
                        columns,
                    ),
            )
        }

        // Both book sections build BookResultsItem with the same arguments. The trailing 0 or 1 is
        // the only difference between them.
        if (bookItems.isNotEmpty()) {
            scope.item(
                content =
                    BookResultsItem(
                        bookItems,
                        query,
                        searchResponse,
                        onQueryClick,
                        onBookClick,
                        onAuthorClick,
                        onTagClick,
                        onMoreClick,
                        columns,
                        0,
                    ),
            )
        }

        // Source results take onRetry and onItemClick. The book sections use the query and the
        // book, author and tag callbacks instead.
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
                    ),
            )
        }

        if (secondaryItems.isNotEmpty()) {
            scope.item(
                content =
                    BookResultsItem(
                        secondaryItems,
                        query,
                        searchResponse,
                        onQueryClick,
                        onBookClick,
                        onAuthorClick,
                        onTagClick,
                        onMoreClick,
                        columns,
                        1,
                    ),
            )
        }
    }
}
