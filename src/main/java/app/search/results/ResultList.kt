/*
 * Calls SearchResultList inside a caller-supplied composer and casts each loosely typed argument
 * back to the type it expects. The changed and defaults flags are not read, and the lambda runs
 * with changed 0.
 */
package app.search.results

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import cn.belvolix.data.SearchResultData
import resultlist.SearchResultList

/**
 * The typed search tab's found books (resultlist.SearchResultList) as its restart lambda calls
 * it (explicit composer; the arguments in SearchResultList's order).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ResultList(
    loadMore: Boolean, list: List<*>, refreshing: Boolean, loading: Boolean, searching: Boolean,
    onSearch: Function0<*>, onRefresh: Function0<*>, onLoadMore: Function0<*>, data: SearchResultData?,
    openWeb: Function<*>, onMore: Function<*>, openArticle: Function<*>, openColumn: Function<*>,
    composer: Composer, changed: Int, changed1: Int, defaults: Int,
) = (@Composable {
    // The casts to function types check only that each value is a function of that arity; wrong
    // argument types surface only when the function is called.
    SearchResultList(
        loadMore, list as List<Any?>, refreshing, loading, searching,
        onSearch as () -> Unit, onRefresh as () -> Unit, onLoadMore as () -> Unit, data as SearchResultData?,
        openWeb as (String) -> Unit, onMore as (String) -> Unit, openArticle as (String) -> Unit, openColumn as (String) -> Unit,
    )
} as (Composer, Int) -> Unit)(composer, 0)
