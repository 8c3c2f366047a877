/*
 * Captures every argument that ResultList needs, so the content can be invoked again later with
 * only a Composer and will replay the same state and callbacks.
 */
package app.search.ui

import androidx.compose.runtime.Composer
import app.search.results.ResultList
import cn.belvolix.data.SearchResultData
import kotlin.jvm.internal.Lambda

class SearchResultContent(
    val isRefreshing: Boolean,
    val items: List<*>,
    val isLoading: Boolean,
    val isLoadingMore: Boolean,
    val hasMore: Boolean,
    val onRefresh: Function0<*>,
    val onLoadMore: Function0<*>,
    val onRetry: Function0<*>,
    val result: SearchResultData?,
    val onItemClick: Function1<*, *>,
    val onTabChanged: Function2<*, *, *>,
    val onAuthorClick: Function1<*, *>,
    val onTagClick: Function1<*, *>,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // The stored changed value, with bit 0 set, is what reaches ResultList through S.r_2.Y;
        // for example, changed 6 becomes 7. changed1 goes through Y unaltered, and defaults is
        // passed directly.
        ResultList(
            isRefreshing, items, isLoading, isLoadingMore, hasMore,
            onRefresh, onLoadMore, onRetry, result,
            onItemClick, onTabChanged, onAuthorClick, onTagClick,
            composer, S.r_2.Y(changed or 1), S.r_2.Y(changed1), defaults
        )
    }
}
