/*
 * Sends a batch delete of book progress IDs and reflects the result both as request-state events
 * and in the progress list's UI state. run() emits a loading event and calls the API. It then
 * resolves a body from the response or, if the call failed without one, from the JSON error body
 * parsed as BaseData. With a body, it emits a success or HTTP error event, then removes the
 * existing entries on resultCode A00000 or toasts the server message. Without a body, it only
 * emits an error and returns null, leaving uiState untouched.
 */
package app.home2

import android.content.Context
import cn.belvolix.data.BaseData
import cn.belvolix.data.BatchDeleteBody
import cn.belvolix.viewmodel.home.ProgressListViewModel
import com.google.gson.Gson
import io.legado.app.data.entities.BookProgress
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import request.EmptyContext
import request.ErrorResult
import request.LoadingState as LoadingResult
import request.RequestState as RequestScope
import request.ResultEmitter
import request.SuccessResult

/**
 * 带错误处理的网络请求协程
 */
class BatchDeleteProgressCoroutine(
    private val viewModel: ProgressListViewModel,
    private val toDelete: List<String>,
    private val existing: List<BookProgress>,
    private val context: Context
) {
    /**
     * Returns the resolved BaseData body on any path that produced one, whether or not the HTTP
     * status succeeded, and null otherwise.
     */
    suspend fun run(): Any? {
        // 请求开始时发出的状态
        val loadingState: RequestScope = LoadingResult
        try {
            // 发送请求开始事件
            ResultEmitter.emit(loadingState)
            val body = BatchDeleteBody(bookIdList = toDelete)

            val response = viewModel.service.api.batchRemoveHistory(body)

            if (response == null) {
                // 处理响应为null的情况
                ResultEmitter.emit(ErrorResult(10000, "Response is null", loadingState == EmptyContext))
                return null // Return null on error
            }

            val responseBody: Any? = response.body()

            // The normal body wins. A failed call with no body falls back to its error body. A
            // successful call with no body yields null and is reported below as 10001.
            val bodyContent: Any? = if (responseBody != null) {
                responseBody
            } else if (!response.isSuccessful) {
                // If the body is null and the request was not successful,
                // attempt to read the raw error body for more details.
                try {
                    // A blank error body or malformed JSON both give null, so a 500 with an empty
                    // body is reported as ErrorResult(500, "Error code: 500").
                    val errorString = response.errorBody()?.string()
                    if (!errorString.isNullOrEmpty()) Gson().fromJson(errorString, BaseData::class.java) else null
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }


            val statusCode = response.code()

            if (bodyContent != null) {
                // 发送请求结果事件
                if (response.isSuccessful) {
                    ResultEmitter.emit(SuccessResult())
                } else {
                    ResultEmitter.emit(ErrorResult(statusCode, "HTTP Error: $statusCode", loadingState == EmptyContext))
                }

                (bodyContent as BaseData<*>?)?.let { data ->
                    if (data.resultCode == "A00000") {
                        // 从列表和已选中项中移除已删除的进度
                        val list = viewModel.state.value.list?.filter { !existing.contains(it) }
                        // Removal compares whole BookProgress objects from existing, not the
                        // toDelete IDs; a null list or selection stays null.
                        val selected = viewModel.state.value.selected?.filter { !existing.contains(it) }
                        viewModel.uiState.update {
                            it.copy(delete = false, list = list, selected = selected)
                        }
                    } else {
                        viewModel.uiState.update {
                            if (data.resultMsg != null) {
                                context.toastOnUi(data.resultMsg!!)
                            }
                            it.copy(delete = false)
                        }
                    }
                } ?: viewModel.uiState.update {
                    context.toastOnUi("请求出错了")
                    it.copy(delete = false)
                }
                return bodyContent // Return the body content
            } else {
                // 处理Body为null的情况
                if (response.isSuccessful) {
                    ResultEmitter.emit(ErrorResult(10001, "Response body is null", loadingState == EmptyContext))
                } else {
                    ResultEmitter.emit(ErrorResult(statusCode, "Error code: $statusCode", loadingState == EmptyContext))
                }
                return null // Return null if body is null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other thrown call or a body that is not BaseData ends here with code 10002 and null.
            ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", loadingState == EmptyContext))
            return null
        }
    }
}
