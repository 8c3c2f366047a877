/*
 * Backs a search screen that pages book results in one of three modes, chosen by currentTab, which
 * fetchPage reads on every call. The public entry points optionally switch the tab, then call the
 * inherited refresh, loadMore or loadPage with a page size of 15 and the query as the only param;
 * fetchPage reads that query as params[0] and the page number from state.value.index. TITLE and
 * FULL_TEXT fetch a page through resultTo, which emits loading, success or error states to
 * ResultEmitter and passes the parsed body to a lambda that builds a ListData. ALL makes no
 * request and only reshapes a combined response already held in the state data. Search history is
 * a flow over appDb that search() and clearHistory() modify.
 */
package cn.belvolix.viewmodel.search

import io.legado.app.data.entities.SearchHistory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import cn.belvolix.data.BaseData
import cn.belvolix.data.Book
import cn.belvolix.data.SearchAllResponse
import cn.belvolix.data.SearchBookPage
import cn.belvolix.data.SearchResultData
import cn.belvolix.data.toBook
import cn.belvolix.tracker.EventTracker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.data.appDb
import io.legado.app.data.entities.ListData
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.favorites.ListViewModel
import request.EmptyContext
import request.ErrorResult
import request.LoadingState as Loading
import request.RequestState
import request.ResultEmitter
import request.SuccessResult
import retrofit2.Response
import search.SearchCoroutine
import app.search.ui.SearchTab

/**
 * Hilt injects bookInterface, whose api supplies both the title and the full-text search calls.
 */
@HiltViewModel
class SearchViewModel @Inject constructor(val bookInterface: BookInterfaceImpl) : ListViewModel() {

    // 当前搜索的Tab类型
    var currentTab: SearchTab = SearchTab.ALL

    /**
     * At least one param is required, since params[0] is read unguarded. The requested page is
     * state.value.index, not an argument. Null comes back for an unhandled tab, a blank full-text
     * query, or a missing response body.
     */
    override suspend fun fetchPage(pageSize: Int, vararg params: String): ListData<Book>? {
        val searchKey = params[0]
        val index = state.value.index
        Log.d(
            "SearchViewModel",
            "callData: tabType=${currentTab.value}, query=$searchKey, page=$index, pageSize=$pageSize"
        )

        // 根据Tab类型调用不同的API
        return when (currentTab) {
            SearchTab.ALL -> {
                // No network call happens here. Null state data, or data without a combined
                // response, gives null. Non-null data of a type other than SearchResultData makes
                // the cast throw.
                val searchAllResponse = (state.value.data as SearchResultData?)?.searchAllResponse
                doSearchAll(searchAllResponse, index, pageSize)
            }

            SearchTab.FULL_TEXT -> {
                Log.d(
                    "SearchViewModel",
                    "FULL_TEXT: calling searchBooksByContent with query=$searchKey, page=$index, size=$pageSize"
                )
                // Returning before resultTo means no loading or error state is emitted for a blank
                // query.
                if (searchKey.isNullOrBlank()) {
                    Log.w("SearchViewModel", "FULL_TEXT: query is null or blank")
                    return null
                }
                // resultTo is inline, so return@resultTo inside the lambda only ends the lambda,
                // and its value becomes fetchPage's result.
                resultTo(request = {
                    Log.d("SearchViewModel", "FULL_TEXT: API call started")
                    bookInterface.api.searchBooksByContent(searchKey, index, pageSize)
                }) {
                    Log.d(
                        "SearchViewModel",
                        "FULL_TEXT: API call finished, result=${it != null}, data=${it?.data != null}"
                    )
                    val searchBookPage = it?.data
                    if (searchBookPage == null) {
                        Log.w("SearchViewModel", "FULL_TEXT: result.data is null, returning null")
                        return@resultTo null
                    }
                    // 添加调试日志
                    val listSize = searchBookPage.list?.size ?: 0
                    Log.d(
                        "SearchViewModel",
                        "FULL_TEXT: searchBookPage.list.size=$listSize, total=${searchBookPage.total}, totalPage=${searchBookPage.totalPage}"
                    )
                    // Tracking only page 1 counts each search once, however many further pages are
                    // loaded.
                    if (index == 1) {
                        EventTracker.trackSearch(
                            searchKey,
                            searchBookPage.total,
                            "fullText"
                        )
                    }
                    // 当 result.data 不为 null 时，创建 ListData
                    val bookList = searchBookPage.list
                    val books = if (bookList.isNullOrEmpty()) {
                        Log.w("SearchViewModel", "FULL_TEXT: searchBookPage.list is null or empty")
                        // Here the server's total and totalPage are replaced by 0 and loadMore is
                        // false, so paging stops even if the server reported more pages.
                        return@resultTo ListData(
                            list = emptyList(),
                            currentPage = index,
                            pageSize = pageSize,
                            total = 0,
                            totalPage = 0,
                            loadMore = false
                        )
                    } else {
                        // A book whose conversion throws is dropped, so a page can hold fewer than
                        // pageSize items while total still counts it.
                        val convertedBooks = bookList.mapNotNull { bookData ->
                            try {
                                bookData.toBook()
                            } catch (e: Exception) {
                                Log.e("SearchViewModel", "FULL_TEXT: Error converting book", e)
                                null
                            }
                        }
                        Log.d(
                            "SearchViewModel",
                            "FULL_TEXT: converted books.size=${convertedBooks.size}, original list.size=${bookList.size}"
                        )
                        if (convertedBooks.isEmpty()) {
                            Log.w("SearchViewModel", "FULL_TEXT: All books conversion failed")
                        }
                        convertedBooks
                    }
                    // Paging fields come from the server rather than the request; for example
                    // currentPage 2 of totalPage 3 gives loadMore true, and 3 of 3 gives false.
                    ListData(
                        list = books,
                        currentPage = searchBookPage.currentPage,
                        pageSize = searchBookPage.pageSize,
                        total = searchBookPage.total,
                        totalPage = searchBookPage.totalPage,
                        loadMore = searchBookPage.currentPage < searchBookPage.totalPage
                    )
                }
            }

            SearchTab.TITLE -> {
                // 标题作者搜索
                resultTo(request = {
                    bookInterface.api.searchBooksByTitle(searchKey, index, pageSize)
                }) {
                    val searchBookPage = it?.data ?: return@resultTo null
                    // Unlike FULL_TEXT, an exception from toBook here is not caught. resultTo
                    // calls this lambda outside its own try, so the exception leaves fetchPage.
                    val books = searchBookPage.list?.map { bookData ->
                        bookData.toBook()
                    } ?: emptyList()
                    if (index == 1) {
                        EventTracker.trackSearch(
                            searchKey ?: "",
                            searchBookPage.total,
                            "title"
                        )
                    }
                    ListData(
                        list = books,
                        currentPage = searchBookPage.currentPage,
                        pageSize = searchBookPage.pageSize,
                        total = searchBookPage.total,
                        totalPage = searchBookPage.totalPage,
                        loadMore = searchBookPage.currentPage < searchBookPage.totalPage
                    )
                }
            }

            else -> null
        }
    }

    /**
     * 全部搜索时只加载第一页数据（标题优先，补充全文部分）
     */
    private fun doSearchAll(
        searchAllResponse: SearchAllResponse?,
        index: Int,
        pageSize: Int
    ): ListData<Book>? {
        // A null combined response yields null rather than an empty page.
        if (searchAllResponse == null) {
            return null
        }
        // 全部搜索只有第一页（index=1），第二页及之后不再请求
        if (index > 1) {
            // Only page 1 is ever built from the combined response; a later page is always empty,
            // with totalPage 1 and loadMore false.
            return ListData(
                list = emptyList(),
                currentPage = index,
                pageSize = pageSize,
                total = 0,
                totalPage = 1,
                loadMore = false
            )
        }
        
        // Title results come first. distinctBy keeps the first occurrence, keyed on bookIdStr or
        // else bookId, so title [A,B] plus content [B,C] gives [A,B,C] with B's title copy kept.
        // total and totalPage come from the title part alone, so total need not match the list
        // size.
        return try {
            // 合并标题搜索和全文搜索结果（都只取第一页的数据）
            val titleBooks = searchAllResponse.booksByTitle?.list?.mapNotNull { bookData ->
                try {
                    bookData.toBook()
                } catch (e: Exception) {
                    null
                }
            } ?: emptyList()
            
            val contentBooks = searchAllResponse.booksByContent?.list?.mapNotNull { bookData ->
                try {
                    bookData.toBook()
                } catch (e: Exception) {
                    null
                }
            } ?: emptyList()

            // 合并并去重（基于 bookIdStr 或 bookId）
            val allBooks = (titleBooks + contentBooks)
                .distinctBy { it.bookIdStr ?: it.bookId }

            // 全部搜索只加载第一页，不支持加载更多
            ListData(
                list = allBooks,
                currentPage = searchAllResponse.booksByTitle?.currentPage ?: 1,
                pageSize = pageSize,
                total = searchAllResponse.booksByTitle?.total ?: 0,
                totalPage = searchAllResponse.booksByTitle?.totalPage ?: 1,
                loadMore = false // 全部搜索不支持加载更多
            )
        } catch (e: Exception) {
            // Any exception during the merge becomes an empty first page, not null.
            ListData(
                list = emptyList(),
                currentPage = 1,
                pageSize = pageSize,
                total = 0,
                totalPage = 1,
                loadMore = false
            )
        }
    }

    /**
     * The given state (Loading by default) is emitted first, then exactly one success or error.
     * Code 10000 means request returned null, 10001 a successful response with no body, and 10002
     * an exception; HTTP failures use the response code. The last ErrorResult argument is true
     * only when state is EmptyContext.
     */
    private suspend inline fun resultTo(
        state: RequestState = Loading,
        request: () -> Response<BaseData<SearchBookPage>>?,
        onSuccess: (BaseData<SearchBookPage>?) -> ListData<Book>?
    ): ListData<Book>? {
        val result: BaseData<SearchBookPage>? = try {
            ResultEmitter.emit(state)
            val response = request()
            if (response == null) {
                ResultEmitter.emit(ErrorResult(10000, "Response is null", state == EmptyContext))
                null
            } else {
                var responseData: BaseData<SearchBookPage>? = null
                // The body wins whenever present. The error body is only parsed, as JSON of the
                // same type, when the body is null and the call failed, and a parse failure is
                // silently ignored.
                val responsePayload = response.body()
                if (responsePayload != null) {
                    responseData = responsePayload
                } else if (!response.isSuccessful) {
                    // 尝试从错误响应体解析
                    try {
                        val errorBody = response.errorBody()?.run {
                            this.string()
                        }
                        if (!errorBody.isNullOrEmpty()) {
                            // 由于泛型限制，这里需要特殊处理
                            @Suppress("UNCHECKED_CAST")
                            val errorResult = Gson().fromJson<BaseData<SearchBookPage>>(
                                errorBody,
                                object : TypeToken<BaseData<SearchBookPage>>() {}.type
                            )

                            if (errorResult != null) {
                                responseData = errorResult
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                if (responseData != null) {
                    // A failed response whose error body parsed still emits an error but returns
                    // that data, so onSuccess may build a page from it.
                    if (response.isSuccessful) {
                        ResultEmitter.emit(SuccessResult())
                    } else {
                        val message = "HTTP Error: ${response.code()}"
                        ResultEmitter.emit(ErrorResult(response.code(), message, state == EmptyContext))
                    }
                    responseData
                } else {
                    if (response.isSuccessful) {
                        ResultEmitter.emit(ErrorResult(10001, "Response body is null", state == EmptyContext))
                    } else {
                        val message = "Error code: ${response.code()}"
                        ResultEmitter.emit(ErrorResult(response.code(), message, state == EmptyContext))
                    }
                    null
                }
            }
        } catch (e: Exception) {
            val message = "Network call failed: ${e.message}"
            ResultEmitter.emit(ErrorResult(10002, message, state == EmptyContext))
            null
        }
        // onSuccess runs even when result is null, and outside the try, so its exceptions
        // propagate to fetchPage.
        return onSuccess.invoke(result)
    }

    /**
     * A null tabType keeps the current tab; a null query becomes an empty string, which FULL_TEXT
     * rejects as blank.
     */
    fun loadMoreTab(query: String?, tabType: SearchTab? = null) {
        tabType?.let { setCurrentTabType(it) }
        loadMore(PAGE_SIZE, query.orEmpty())
    }

    fun refreshTab(query: String?, tabType: SearchTab? = null) {
        tabType?.let { setCurrentTabType(it) }
        refresh(PAGE_SIZE, query.orEmpty())
    }

    /**
     * Resetting index to 1 before loadPage makes fetchPage ask for the first page, which also
     * triggers search tracking and lets ALL build its results.
     */
    fun request(query: String?, tabType: SearchTab? = null) {
        Log.d(
            "SearchViewModel",
            "request: query=$query, tabType=${tabType?.value}, currentTabType=${currentTab.value}"
        )
        tabType?.let {
            Log.d("SearchViewModel", "request: setting tabType to ${it.value}")
            setCurrentTabType(it)
        }
        uiState.update { it.copy(index = 1) } // 重置index为1
        loadPage(PAGE_SIZE, query.orEmpty())
    }

    /**
     * The tab is forced to ALL before SearchCoroutine runs. The history update is launched as a
     * separate coroutine, so its order relative to the search is not fixed.
     */
    fun search(query: String) {
        Log.d("SearchViewModel", "search: query=$query")
        setCurrentTabType(SearchTab.ALL)
        uiState.update { it.copy(delete = true) }
        viewModelScope.launch {
            SearchCoroutine(this@SearchViewModel, query).invoke()
        }
        // The searched words become the newest history entry (an older equal entry is dropped).
        if (query.isNotBlank()) viewModelScope.launch {
            // Matching uses the current searchHistory snapshot, which is an empty list until the
            // dao flow first emits.
            appDb.searchHistoryDao.delete(*searchHistory.value.filter { it.searchValue == query }.toTypedArray())
            appDb.searchHistoryDao.insert(SearchHistory(searchValue = query))
        }
    }

    /**
     * 设置当前Tab类型
     */
    fun setCurrentTabType(tabType: SearchTab) {
        Log.d("SearchViewModel", "setCurrentTabType: ${tabType.value}")
        // This only changes which API the next fetchPage uses; it starts no reload itself.
        currentTab = tabType
    }

    /**
     * 清空搜索结果
     */
    fun clear() {
        // Only the results are dropped; index and currentTab are left as they were.
        uiState.update { it.copy(data = null) }
    }


    companion object {
        /**
         * All three paging entry points request pages of 15.
         */
        private const val PAGE_SIZE = 15
    }

    /**
     * Eagerly starts collecting when the view model is built, and keeps collecting until
     * viewModelScope is cancelled.
     */
    val searchHistory = appDb.searchHistoryDao.allSearchHistory.stateIn(
        this.viewModelScope, SharingStarted.Eagerly, emptyList()
    )

    /** 清空搜索历史: the history section's clear button; searchHistory then emits an empty list. */
    fun clearHistory() {
        // Deletion runs asynchronously; the screen sees the empty list only once the dao flow
        // re-emits.
        viewModelScope.launch { appDb.searchHistoryDao.deleteAll() }
    }
}
