/*
 * Maps a selected tab index to a SearchTab, records the choice in tabState and in the view model,
 * and then asks onTabChanged to load the tab when a query is present.
 */
package app.search.ui

import S.b0_2
import cn.belvolix.data.SearchResultData
import cn.belvolix.viewmodel.search.SearchViewModel
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import S.*

class TabSelectionHandler(
    val viewModel: SearchViewModel,
    val result: SearchResultData?,
    val tabState: b0_2,
    onTabChanged: TabLoadHandler,
    val kind: Int
) : Lambda<Unit>(1), Function1<Int, Unit> {

    val onTabChanged: Function2<SearchResultData?, SearchTab, Unit> = onTabChanged

    override fun invoke(index: Int) {
        when (kind) {
            0 -> {
                // Kind 0 acts only when j() differs from index, so reselecting the current tab
                // does nothing; the other kind always goes ahead.
                if (tabState.j() != index) {
                    tabState.k(index)
                    // The index must lie within SearchTab.values(); an index out of range throws.
                    val tab = SearchTab.values()[index]
                    viewModel.setCurrentTabType(tab)
                    val data = result
                    // Loading is skipped when there is no result data or query, but by this point
                    // tabState and the view model have already been updated.
                    if (data != null && data.query != null) {
                        onTabChanged.invoke(data, tab)
                    }
                }
            }
            else -> {
                tabState.k(index)
                val tab = SearchTab.values()[index]
                viewModel.setCurrentTabType(tab)
                val data = result
                if (data != null && data.query != null) {
                    onTabChanged.invoke(data, tab)
                }
            }
        }
    }
}
