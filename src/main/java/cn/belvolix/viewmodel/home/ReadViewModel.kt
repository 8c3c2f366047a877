package cn.belvolix.viewmodel.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import app.home2.ReadPageLoadCoroutine
import cn.belvolix.data.CategoryItem
import cn.belvolix.data.CategorySecondTab
import dagger.hilt.android.lifecycle.HiltViewModel
import io.legado.app.data.entities.ListData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import request.safeApiCallWithGlobalHandling
import uistate.ReadUiState

/**
 * The read tab: its category tabs (loaded by [ReadPageLoadCoroutine] at construction) and the
 * books of the selected category, paged by [PAGE_SIZE].
 *
 * The category calls take (secondCategoryId, secondCategoryIds, type, year, requireContent) as
 * CategorySelectHandler builds them: types "3" (by year) and "6" (by book type) page
 * filterBookPage, every other type pages bookPageBySecondCategoryInfo.
 */
@HiltViewModel
class ReadViewModel @Inject constructor(val service: BookInterfaceImpl) : ViewModel() {
    val editState = MutableStateFlow(ReadUiState())
    val uiState: StateFlow<ReadUiState> get() = editState

    private var query: Array<out String> = emptyArray()
    private var page = 1
    private var loadJob: Job? = null

    init {
        category()
    }

    /** Loads the category tabs again, then page 1 of the first latest tab. */
    fun category() {
        viewModelScope.launch { ReadPageLoadCoroutine(this@ReadViewModel)(this) }
    }

    fun refresh() = category()

    /** The first load of a category, called with the tab's first id and page "1". */
    fun loadPage(titleId: String?, secondCategoryId: String?, currentPage: String?, pageType: String?, year: String?) =
        loadCategoryBooks(secondCategoryId ?: titleId, null, pageType ?: "1", year, null)

    /** Page 1 of a category with the loading indicator; also the retry. */
    fun loadCategoryBooks(secondCategoryId: String?, secondCategoryIds: String?, type: String, year: String?, requireContent: String?) {
        editState.update { it.copy(isLoading = true) }
        load(1, secondCategoryId.orEmpty(), secondCategoryIds.orEmpty(), type, year.orEmpty(), requireContent.orEmpty())
    }

    /** Page 1 of a category by pull to refresh. */
    fun refreshCategoryBooks(secondCategoryId: String?, secondCategoryIds: String?, type: String, year: String?, requireContent: String?) {
        editState.update { it.copy(isRefreshing = true) }
        load(1, secondCategoryId.orEmpty(), secondCategoryIds.orEmpty(), type, year.orEmpty(), requireContent.orEmpty())
    }

    /** The next page of the category last loaded with these ids. */
    fun updateCategoryBooks(secondCategoryId: String?, secondCategoryIds: String?, type: String, year: String?, requireContent: String?) {
        editState.update { it.copy(isLoadingMore = true, loadMoreFailed = false) }
        load(page + 1, secondCategoryId.orEmpty(), secondCategoryIds.orEmpty(), type, year.orEmpty(), requireContent.orEmpty())
    }

    private fun load(page: Int, vararg ids: String) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val data = fetchPage(page, *ids)
            ensureActive()
            val more = page > 1
            editState.update { state ->
                if (data == null) {
                    state.copy(isLoading = false, isRefreshing = false, isLoadingMore = false, loadMoreFailed = more)
                } else {
                    this@ReadViewModel.page = page
                    query = ids
                    val items = if (more) state.items.orEmpty() + data.list.orEmpty() else data.list
                    state.copy(
                        items = items, isLoading = false, isRefreshing = false, isLoadingMore = false,
                        loadMoreFailed = false, noMoreData = page >= data.totalPage
                    )
                }
            }
        }
    }

    /** One page of books for ids (secondCategoryId, secondCategoryIds, type, year, requireContent). */
    suspend fun fetchPage(page: Int, vararg ids: String): ListData<*>? {
        val (id, idList, type, year, requireContent) = ids
        return safeApiCallWithGlobalHandling {
            if (type == "3" || type == "6") {
                service.api.filterBooks(if (type == "6") id else "", page, PAGE_SIZE, year, requireContent == "true")
            } else {
                service.api.getBookPageBySecondCategory(id, page, PAGE_SIZE, null, idList)
            }
        }?.data
    }

    companion object {
        const val PAGE_SIZE = 20

        /** Tabs as items: id is the second category's id. */
        fun toItems(tabs: List<CategorySecondTab>?): List<CategoryItem> =
            tabs?.map { CategoryItem(it.secondCategoryId, it.secondCategoryName) } ?: emptyList()

        /**
         * Puts a "全部" item first: for years its id is "" (no year filter), for categories it
         * joins every id with commas.
         */
        fun addAllItem(items: List<CategoryItem>, year: Boolean): List<CategoryItem> =
            listOf(CategoryItem(if (year) "" else items.mapNotNull { it.id }.joinToString(","), "全部")) + items
    }
}
