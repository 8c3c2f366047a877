/*
 * Loads one page of author search results for a keyword. It requests the page through the
 * repository API and emits a loading state first, then one success or error result through
 * ResultEmitter. It then turns the server page into a ListData. The page number comes from the
 * list state and the page size from the caller. A body parsed from an error response is still
 * returned, so results can show even after an HTTP error has been emitted. Search tracking fires
 * only for page 1.
 */
package cn.belvolix.viewmodel.search

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.book.impl.BookInterfaceImpl
import app.favorites.ListViewModel
import request.LoadingState as ApiCallProvider
import request.RequestState as CallType
import request.EmptyContext
import request.ErrorResult
import request.ResultEmitter
import request.SuccessResult
import cn.belvolix.data.BaseData
import cn.belvolix.data.SearchAuthor
import cn.belvolix.data.SearchAuthorPage
import cn.belvolix.data.toSearchAuthor
import cn.belvolix.tracker.EventTracker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.cancellation.CancellationException
import io.legado.app.data.entities.ListData

/**
 * 搜索作者列表 ViewModel
 */
@HiltViewModel
class SearchAuthorListViewModel @Inject constructor(
    val repository: BookInterfaceImpl
) : ListViewModel() {
    
    override suspend fun fetchPage(pageSize: Int, vararg args: String): ListData<SearchAuthor>? {
        // Callers must pass the keyword as the first argument; the page index is read from state
        // at call time.
        val keyword = args[0] ?: return null
        val index = state.value.index
        
        // A blank keyword returns before the loading state is emitted, so no request is made and
        // no result event is sent.
        if (keyword.isBlank()) return null
        
        val callType: CallType = ApiCallProvider
        val baseData: BaseData<SearchAuthorPage>? = try {
            ResultEmitter.emit(callType)
            val response = repository.api.searchAuthors(keyword, index, pageSize)
            if (response == null) {
                ResultEmitter.emit(ErrorResult(10000, "Response is null", callType == EmptyContext))
                null
            } else {
                var body = response.body()
                val raw = response.raw()
                // 请求失败且没有响应体时，尝试从错误体解析数据
                if (body == null && !raw.isSuccessful) {
                    try {
                        val errorBody = response.errorBody()
                        if (errorBody != null) {
                            // string() reads the error stream once. Any read or parse failure is
                            // swallowed below, so body stays null and the error branch handles it.
                            val json = errorBody.string()
                            if (json.isNotEmpty()) {
                                @Suppress("UNCHECKED_CAST")
                                body = Gson().fromJson<BaseData<SearchAuthorPage>>(json, object : TypeToken<BaseData<SearchAuthorPage>>() {}.type)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                // A body with a non-2xx status, such as a 500 carrying JSON, emits an HTTP error
                // but still returns the parsed data.
                if (body != null) {
                    val code = raw.code
                    if (raw.isSuccessful) {
                        ResultEmitter.emit(SuccessResult())
                    } else {
                        ResultEmitter.emit(ErrorResult(code, "HTTP Error: $code", callType == EmptyContext))
                    }
                    body
                } else {
                    val code = raw.code
                    if (raw.isSuccessful) {
                        ResultEmitter.emit(ErrorResult(10001, "Response body is null", callType == EmptyContext))
                    } else {
                        ResultEmitter.emit(ErrorResult(code, "Error code: $code", callType == EmptyContext))
                    }
                    null
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not turned into an error result by the
            // general catch below.
            throw e
        } catch (e: Exception) {
            ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", callType == EmptyContext))
            null
        }
        
        // A missing data field ends with null after a result has already been emitted.
        val page = baseData?.data ?: return null
        
        // 上报搜索事件（仅首次搜索作者列表时上报）
        if (index == 1) {
            // Sends the server's total, even when the page list turns out to be empty.
            EventTracker.trackSearch(
                keyword = keyword ?: "",
                resultCount = page.total,
                searchType = "author"
            )
        }
        
        // 检查列表是否为空
        if (page.list.isNullOrEmpty()) {
            // An empty page returns the requested index and pageSize with zero totals and no next
            // page, not the server's paging values.
            return ListData(
                emptyList(),
                index,
                pageSize,
                0,
                0,
                false
            )
        }
        
        // ✅ 转换数据（主动处理转换异常）
        val list = page.list.mapNotNull { author ->
            try {
                // mapNotNull drops authors whose conversion throws. The list can then be shorter
                // than pageSize while total still counts them.
                author.toSearchAuthor()
            } catch (e: Exception) {
                null // 转换失败时跳过该数据
            }
        }
        
        // The last field is currentPage < totalPage: page 2 of 5 gives true, and page 5 of 5 gives
        // false.
        return ListData(
            list,
            page.currentPage,
            page.pageSize,
            page.total,
            page.totalPage,
            page.currentPage < page.totalPage
        )
    }
}
