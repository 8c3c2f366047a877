/*
 * A two-argument handler that turns a tab event into a SearchViewModel call: kind 0 requests the
 * tab, kind 1 refreshes it and any other kind loads more of it. Each call uses the query taken
 * from the result data.
 */
package app.search.ui

import cn.belvolix.data.SearchResultData
import cn.belvolix.viewmodel.search.SearchViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class TabLoadHandler(
    val viewModel: SearchViewModel,
    val kind: Int
) : Lambda<Unit>(2), Function2<SearchResultData?, SearchTab, Unit> {

    override fun invoke(data: SearchResultData?, tabType: SearchTab) {
        when (kind) {
            0 -> {
                // Nothing happens unless data and its query are both non-null and the tab's
                // ordinal is 0, 1 or 2; a tab with ordinal 3, for example, gets no call. The other
                // two branches repeat the same three checks.
                if (data != null) {
                    val query = data.query
                    if (query != null) {
                        val ordinal = tabType.ordinal
                        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                            viewModel.request(query, tabType)
                        }
                    }
                }
            }
            1 -> {
                if (data != null) {
                    val query = data.query
                    if (query != null) {
                        val ordinal = tabType.ordinal
                        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                            viewModel.refreshTab(query, tabType)
                        }
                    }
                }
            }
            else -> {
                if (data != null) {
                    val query = data.query
                    if (query != null) {
                        val ordinal = tabType.ordinal
                        if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                            viewModel.loadMoreTab(query, tabType)
                        }
                    }
                }
            }
        }
    }
}
