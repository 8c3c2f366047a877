/*
 * Fetches one page of category search results for a keyword. The page index is taken from the list
 * state, and the response is unwrapped into a BaseData. Along the way it emits a loading event
 * followed by exactly one success or error result. The page inside the BaseData is mapped to
 * SearchCategory items in a ListData. Error-body JSON is parsed as a fallback, so data may arrive
 * together with an error result.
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
import cn.belvolix.data.SearchCategory
import cn.belvolix.data.SearchCategoryPage
import cn.belvolix.data.toSearchCategory
import cn.belvolix.tracker.EventTracker
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.cancellation.CancellationException
import io.legado.app.data.entities.ListData

/**
 * 搜索分类列表 ViewModel
 */
@HiltViewModel
class SearchCategoryListViewModel @Inject constructor(
    val repository: BookInterfaceImpl
) : ListViewModel() {
    
    override suspend fun fetchPage(pageSize: Int, vararg args: String): ListData<SearchCategory>? {
        // The keyword must be the first argument; the page index comes from the current state, not
        // from args.
        val keyword = args[0] ?: return null
        val index = state.value.index
        
        // Returns before any emission or network call when the keyword is empty or only
        // whitespace.
        if (keyword.isBlank()) return null
        
        val callType: CallType = ApiCallProvider
        val baseData: BaseData<SearchCategoryPage>? = try {
            ResultEmitter.emit(callType)
            // A null response emits error 10000. A null body on a 2xx emits 10001. A thrown
            // exception emits 10002. Other failures carry the HTTP status code.
            val response = repository.api.searchCategories(keyword, index, pageSize)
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
                            // string() consumes the error body. Parse failures are ignored, so a
                            // body that is not JSON leaves body null.
                            val json = errorBody.string()
                            if (json.isNotEmpty()) {
                                @Suppress("UNCHECKED_CAST")
                                body = Gson().fromJson<BaseData<SearchCategoryPage>>(json, object : TypeToken<BaseData<SearchCategoryPage>>() {}.type)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                // A body parsed from a failed response, for example a 404 with JSON, still emits
                // an HTTP error yet is returned as data.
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
            // Cancellation must propagate; the generic Exception catch would otherwise report it
            // as a network failure.
            throw e
        } catch (e: Exception) {
            ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", callType == EmptyContext))
            null
        }
        
        // A response without data returns null even when success was emitted.
        val page = baseData?.data ?: return null
        
        // 上报搜索事件（仅首次搜索分类列表时上报）
        if (index == 1) {
            // Runs for the first page whenever data parsed, including an empty category list.
            cn.belvolix.tracker.EventTracker.trackSearch(
                keyword = keyword ?: "",
                resultCount = page.total,
                searchType = "category"
            )
        }
        
        // 检查列表是否为空
        if (page.list.isNullOrEmpty()) {
            // For no results, the requested index and pageSize are echoed back with zero totals
            // and no further page.
            return ListData(
                emptyList(),
                index,
                pageSize,
                0,
                0,
                false
            )
        }
        
        // ✅ 直接转换，不用结果包装（转换失败时跳过该数据）
        val list = page.list.mapNotNull { cate ->
            try {
                // A category whose conversion throws is skipped, so fewer items than pageSize may
                // be returned.
                cate.toSearchCategory()
            } catch (e: Exception) {
                null // 转换失败时跳过该数据
            }
        }
        
        // Paging values come from the server. With currentPage 3 and totalPage 3, the final flag
        // is false and no more pages are signalled.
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
