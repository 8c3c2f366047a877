/*
 * Runs one combined search for a keyword and turns the HTTP outcome into both a request-state
 * signal and a screen-state update. invoke emits a loading state, calls searchAll, sorts the
 * response into a success or error state with a code, and yields a parsed BaseData or null.
 * handleData then logs counts, records a tracking event, stores the result in the view model's
 * uiState, and either refreshes the tab or clears the list. Coroutine cancellation is rethrown at
 * both levels; any other failure ends with the list cleared.
 */
package search

import android.util.Log
import cn.belvolix.data.BaseData
import cn.belvolix.data.SearchAllResponse
import cn.belvolix.data.SearchResultData
import cn.belvolix.viewmodel.search.SearchViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import request.RequestState as ApiResult
import request.ErrorResult
import request.LoadingState as LoadingResult
import request.ResultEmitter
import request.EmptyContext as SilentLoadingResult
import request.SuccessResult
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CancellationException

/**
 * SearchViewModel.search 的协程体：请求综合搜索结果，通过 ResultEmitter 发出请求状态，再更新界面状态。
 */
class SearchCoroutine(private val viewModel: SearchViewModel, private val keyword: String) {
    /**
     * The inner try always produces a value, possibly null, so handleData still runs after a
     * failed call and resets the screen.
     */
    suspend fun invoke() {
        try {
            val loadingState: ApiResult = LoadingResult
            val searchAllResult: BaseData<SearchAllResponse>? = try {
                ResultEmitter.emit(loadingState)
                Log.d("SearchViewModel", "search: safeApiCallWithGlobalHandling apiCall invoked")
                val braveResponse = viewModel.bookInterface.api.searchAll(keyword)
                if (braveResponse == null) {
                    // The codes 10000, 10001 and 10002 mark outcomes with no usable HTTP status: a
                    // null response, a success with no body, and a thrown exception.
                    ResultEmitter.emit(ErrorResult(10000, "Response is null", loadingState == SilentLoadingResult))
                    null
                } else {
                    val responseBody = braveResponse.body()
                    var response = responseBody
                    // The error body is parsed only when the body is null and the status failed. A
                    // successful call with a null body skips this and ends at code 10001.
                    if (response == null && !braveResponse.isSuccessful) {
                        // 请求失败时尝试从错误体中解析数据
                        response = try {
                            val fallbackCandidate = braveResponse.errorBody()
                            val raw = fallbackCandidate?.string()
                            if (!raw.isNullOrEmpty()) {
                                // Gson gets the full generic type, so the data field is parsed
                                // as a search result. Any parse failure falls to the catch below and
                                // yields null.
                                Gson().fromJson<BaseData<SearchAllResponse>>(raw, object : TypeToken<BaseData<SearchAllResponse>>() {}.type)
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            null
                        }
                    }

                    val isSuccess = braveResponse.isSuccessful
                    val errorCode = braveResponse.code()
                    // A parsed error body on a failed status is still returned as data. For
                    // example, a 404 with a JSON error body emits ErrorResult(404, "HTTP Error:
                    // 404"), and the parsed BaseData goes on to handleData.
                    if (response != null) {
                        if (isSuccess) {
                            ResultEmitter.emit(SuccessResult())
                        } else {
                            ResultEmitter.emit(ErrorResult(errorCode, "HTTP Error: $errorCode", loadingState == SilentLoadingResult))
                        }
                        response
                    } else {
                        if (isSuccess) {
                            ResultEmitter.emit(ErrorResult(10001, "Response body is null", loadingState == SilentLoadingResult))
                        } else {
                            ResultEmitter.emit(ErrorResult(errorCode, "Error code: $errorCode", loadingState == SilentLoadingResult))
                        }
                        null
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // When the exception has no message, this text ends in "null".
                ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", loadingState == SilentLoadingResult))
                null
            }
            handleData(searchAllResult)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // This catch covers failures in handleData. It resets delete and list but leaves any
            // data already written.
            Log.e("SearchViewModel", "search: Exception occurred", e)
            e.printStackTrace()
            viewModel.uiState.update { it.copy(delete = false, list = emptyList()) }
        }
    }

    private fun handleData(data: BaseData<SearchAllResponse>?) {
        val searchAllResult = data
        Log.d("SearchViewModel", "search: searchAllResult=${searchAllResult != null}, data=${searchAllResult?.data != null}")
        val searchData = searchAllResult?.data
        if (searchData != null) {
            // These counts are the sizes of the returned lists, while the tracking total below
            // uses each section's total field.
            val booksByTitleCount = searchData.booksByTitle?.list?.size ?: 0
            val booksByContentCount = searchData.booksByContent?.list?.size ?: 0
            Log.d("SearchViewModel", "search: booksByTitle=$booksByTitleCount, booksByContent=$booksByContentCount")
            val authorsCount = searchData.authors?.list?.size ?: 0
            val categoriesCount = searchData.categories?.list?.size ?: 0
            Log.d("SearchViewModel", "search: authors=$authorsCount, categories=$categoriesCount")

            // For example, title total 12 and content total 30 give 42 books. Adding 2 authors and
            // 1 category reports 45 to trackSearch under "all".
            val bookCount = (searchData.booksByTitle?.total ?: 0) + (searchData.booksByContent?.total ?: 0)
            val authorCount = searchData.authors?.total ?: 0
            val categoryCount = searchData.categories?.total ?: 0
            cn.belvolix.tracker.EventTracker.trackSearch(keyword, bookCount + authorCount + categoryCount, "all")
        }

        // Data is written even when searchData is null, which leaves the last field of
        // SearchResultData null. This happens before refreshTab runs.
        viewModel.uiState.update { state ->
            state.copy(
                delete = false,
                data = SearchResultData(keyword, null, null, null, searchData)
            )
        }

        // The list is cleared only when there is no data. Otherwise refreshTab is called with the
        // keyword.
        if (searchData != null) {
            viewModel.refreshTab(keyword)
        } else {
            viewModel.uiState.update { it.copy(list = emptyList()) }
        }
    }
}
