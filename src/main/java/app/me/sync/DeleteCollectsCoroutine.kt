/*
 * Sends a batch unfavorite request for the given ids and reports loading, success or error through
 * ResultEmitter. When the result code is A00000, it removes the deleted collects from the view
 * model's list and selection. A failed HTTP call may still have a BaseData error body, so the
 * server's message can be shown. It returns the parsed body, or null when the response, the body
 * or the call itself fails.
 */
package app.me.sync

import android.content.Context
import cn.belvolix.data.BaseData
import cn.belvolix.data.BatchDeleteBody
import cn.belvolix.viewmodel.me.CollectViewModel
import com.google.gson.Gson
import request.ErrorResult
import request.EmptyContext as IdleState
import request.LoadingState
import request.RequestState
import request.ResultEmitter
import request.SuccessResult
import io.legado.app.data.entities.BookCollect
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

suspend fun deleteCollects(
    viewModel: CollectViewModel,
    bookIds: List<String>,
    collects: List<BookCollect>,
    context: Context
): BaseData<*>? {
    val requestState: RequestState = LoadingState
    try {
        ResultEmitter.emit(requestState)
        val response = viewModel.remoteSource.api.batchRemoveFavorites(BatchDeleteBody(bookIds))
        if (response == null) {
            ResultEmitter.emit(ErrorResult(10000, "Response is null", requestState == IdleState))
            return null
        }
        var body: BaseData<*>? = response.body()
        if (body == null && !response.isSuccessful) {
            // A failed response may still carry a BaseData payload in its error body
            body = try {
                response.errorBody()?.string()?.takeIf { it.isNotEmpty() }
                    ?.let { Gson().fromJson(it, BaseData::class.java) }
            } catch (e: Exception) {
                null
            }
        }
        // Code 10001 marks a successful reply with an empty body; the HTTP status code marks a
        // failed reply whose error body could not be parsed.
        if (body == null) {
            if (response.isSuccessful) {
                ResultEmitter.emit(ErrorResult(10001, "Response body is null", requestState == IdleState))
            } else {
                ResultEmitter.emit(
                    ErrorResult(response.code(), "Error code: ${response.code()}", requestState == IdleState)
                )
            }
            return null
        }
        // A parsed error body still goes on to the UI update below, so its resultMsg can be
        // toasted even after an ErrorResult was emitted.
        if (response.isSuccessful) {
            ResultEmitter.emit(SuccessResult())
        } else {
            ResultEmitter.emit(
                ErrorResult(response.code(), "HTTP Error: ${response.code()}", requestState == IdleState)
            )
        }
        // 更新 UI 状态
        val data: BaseData<*>? = body
        data?.let { baseData ->
            if (baseData.resultCode == "A00000") {
                val list = viewModel.state.value.list?.filterNot { bookCollect ->
                    collects.contains(bookCollect)
                }
                val selected = viewModel.state.value.selected?.filterNot { bookCollect ->
                    collects.contains(bookCollect)
                }
                viewModel.uiState.update {
                    it.copy(
                        delete = true,
                        loading = false,
                        list = list,
                        selected = selected
                    )
                }
            } else {
                viewModel.uiState.update {
                    baseData.resultMsg?.let { messageToShow -> context.toastOnUi(messageToShow) }
                    it.copy(loading = false)
                }
            }
        } ?: viewModel.uiState.update {
            context.toastOnUi("请求出错了")
            it.copy(loading = false)
        }

        return body
    } catch (e: CancellationException) {
        // Rethrown so that cancellation ends the coroutine instead of being reported as a 10002
        // failure.
        throw e
    } catch (e: Exception) {
        // Any other exception thrown here, including during the UI update, is reported as code 10002 and
        // returns null.
        ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", requestState == IdleState))
        return null
    }
}
