/*
 * Drives a paged list kept in the inherited uiState. Subclasses supply fetchPage. loadPage,
 * loadMore, refresh and search each set flags at once, then launch a coroutine in viewModelScope
 * that fetches and writes the result back. index counts loaded pages: loadPage resets it to 1, and
 * loadMore raises it and undoes that on failure.
 */
package app.favorites

import androidx.lifecycle.viewModelScope
import io.legado.app.data.entities.ListData
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class ListViewModel() : FavoritesViewModel() {

    /**
     * A null return means no data; callers then only clear the request flags and keep the current
     * list.
     */
    abstract suspend fun fetchPage(page: Int, vararg ids: String): ListData<*>?


    fun loadPage(
        page: Int,
        vararg ids: String,
    ) {
        // Reset index to 1 before launching, so the loadMore check below treats this as the first
        // page.
        uiState.update { it.copy(index = 1) }
        viewModelScope.launch {
            val listData = fetchPage(page, *ids)
            if (listData != null) {
                val newList = listData.list
                if (listData.loadMore && newList.isNullOrEmpty()) {
                    // 加载更多但内容为空时不更新状态
                    uiState.update { it.copy(request = false, requestFinish = true, refreshing = false) }
                } else {
                    // More is available if the result says so, unless both index has reached
                    // totalPage and page times index covers total. For example, with page 20 and
                    // index 1, totalPage 3 and total 60 give true, while totalPage 1 and total 15
                    // give false.
                    val loadMore = listData.loadMore ||
                            !(uiState.value.index >= listData.totalPage &&
                                    page * uiState.value.index >= listData.total)
                    uiState.update {
                        it.copy(
                            request = false,
                            requestFinish = true,
                            refreshing = false,
                            loadMore = loadMore,
                            list = newList
                        )
                    }
                }
            } else {
                // With a null result only the flags change; list and loadMore keep their old
                // values.
                uiState.update {
                    it.copy(
                        request = false,
                        requestFinish = true,
                        refreshing = false,
                    )
                }
            }
        }
    }

    fun loadMore(
        page: Int,
        vararg ids: String,
    ) {
        // Advance index first so the check below sees the page being requested; the failure
        // branches step it back.
        uiState.update { it.copy(index = uiState.value.index + 1, loading = true) }
        // Copy the current items before launching, so the new page is appended to what was shown
        // at call time.
        val newList = mutableListOf<Any?>().apply { uiState.value.list?.let { addAll(it) } }
        viewModelScope.launch {
            val listData = fetchPage(page, *ids)
            if (listData != null) {
                val items = listData.list
                if (items == null) {
                    // With null items, step index back so a later call asks for the same page
                    // again.
                    uiState.update {
                        it.copy(
                            index = uiState.value.index - 1,
                            request = false,
                            requestFinish = true,
                            loading = false,
                            refreshing = false,
                        )
                    }
                } else {
                    // Any one condition keeps loading on. For example, with page 20, index 2 and
                    // totalPage 3 it is true; with totalPage 2 and total 40 it is false, because
                    // 20 times 2 is not below 40.
                    val loadMore = listData.loadMore ||
                            uiState.value.index < listData.totalPage ||
                            page * uiState.value.index < listData.total
                    newList.addAll(items)
                    // When both old and new lists are empty, only the request flags are cleared.
                    if (newList.isNotEmpty()) {
                        uiState.update {
                            it.copy(
                                request = false,
                                requestFinish = true,
                                loading = false,
                                refreshing = false,
                                loadMore = loadMore,
                                list = newList
                            )
                        }
                    } else {
                        uiState.update { it.copy(request = false, requestFinish = true, loading = false, refreshing = false) }
                    }
                }
            } else {
                // With a null result, undo the index increment and clear the flags without
                // touching the list.
                uiState.update {
                    it.copy(
                        index = uiState.value.index - 1,
                        request = false,
                        requestFinish = true,
                        loading = false,
                        refreshing = false,
                    )
                }
            }
        }
    }

    fun refresh(
        page: Int,
        vararg ids: String,
    ) {
        // loadPage clears refreshing and sets requestFinish again once the fetch ends.
        uiState.update { it.copy(requestFinish = false, refreshing = true) }
        loadPage(page, *ids)
    }

    fun search(
        vararg ids: String,
    ) {
        uiState.update { it.copy(request = true, requestFinish = false) }
        // Search always passes 20 as the page argument, which also feeds the page times index
        // checks.
        loadPage(20, *ids)
    }
}
