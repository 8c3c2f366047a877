/*
 * Calls the view model's removeAllHistory endpoint, reports loading, success or error through
 * ResultEmitter, and then folds the outcome into the view model's uiState. A loading signal goes
 * out first. A failed response whose error body parses as BaseData still reaches the state update.
 * Only a BaseData with resultCode "A00000" clears list and selected; every other update just stops
 * loading and shows a toast.
 */
package app.home2

import android.content.Context
import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.home.ProgressListViewModel
import request.LoadingState as ApiCallProvider
import request.EmptyContext
import request.ErrorResult
import request.ResultEmitter
import request.SuccessResult
import io.legado.app.utils.toastOnUi

class ProgressFetchRunner(
    private val viewModel: ProgressListViewModel,
    private val appContext: Context
) {
    /**
     * Returns the body or the parsed error body, or null on any path that emits an error;
     * exceptions are reported as 10002 rather than rethrown.
     */
    suspend fun run(): Any? {
        val ctx = ApiCallProvider
        try {
            ResultEmitter.emit(ctx)

            // 调用API接口获取数据
            val response = viewModel.service.api.removeAllHistory()

            if (response == null) {
                // Every ErrorResult here is marked silent only when ctx equals EmptyContext.
                ResultEmitter.emit(ErrorResult(10000, "Response is null", ctx == EmptyContext))
                return null
            }

            // 提取响应数据
            var responseData = response.body() as? Any

            // 处理特殊情况：解析错误响应体
            if (responseData == null && !response.isSuccessful) {
                // A missing, empty or malformed error body leaves responseData null, so the
                // failure is reported in the "Error code" branch below.
                try {
                    response.errorBody()?.string()?.let { rawJson ->
                        if (rawJson.isNotEmpty()) {
                            responseData = com.google.gson.Gson().fromJson(
                                rawJson, cn.belvolix.data.BaseData::class.java
                            ) as? Any
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // 分发响应结果
            when {
                // Example: a 400 whose error body parses emits ErrorResult(400, "HTTP Error:
                // 400"), then still continues to the state update and returns the parsed object.
                responseData != null -> {
                    if (response.isSuccessful) {
                        ResultEmitter.emit(SuccessResult())
                    } else {
                        ResultEmitter.emit(
                            ErrorResult(
                                code = response.code(),
                                message = "HTTP Error: ${response.code()}",
                                silent = ctx == EmptyContext
                            )
                        )
                    }
                }

                else -> {
                    // Example: a 200 with no body emits code 10001, and a 500 with no usable error
                    // body emits ErrorResult(500, "Error code: 500"); both return null without
                    // touching uiState.
                    if (response.isSuccessful) {
                        ResultEmitter.emit(
                            ErrorResult(
                                code = 10001,
                                message = "Response body is null",
                                silent = ctx == EmptyContext
                            )
                        )
                    } else {
                        ResultEmitter.emit(
                            ErrorResult(
                                code = response.code(),
                                message = "Error code: ${response.code()}",
                                silent = ctx == EmptyContext
                            )
                        )
                    }
                    return null
                }
            }

            // A body that is not a BaseData gives null here and falls to the generic toast.
            val baseResp = responseData as? BaseData<*>
            val oldValue = viewModel.uiState
            // Retries until compareAndSet succeeds, rebuilding newState from the latest value so
            // that a concurrent change to uiState is not overwritten.
            while (true) {
                val currentState = oldValue.value
                val newState = if (baseResp != null) {
                    if (baseResp.resultCode == "A00000") {
                        currentState.copy(
                            loading = false,
                            list = null,
                            selected = null
                        )
                    } else {
                        baseResp.resultMsg?.let { appContext.toastOnUi(it) }
                        currentState.copy(
                            loading = false
                        )
                    }
                } else {
                    appContext.toastOnUi("请求出错了")
                    currentState.copy(
                        loading = false
                    )
                }
                if (oldValue.compareAndSet(currentState, newState)) break
            }

            return responseData
        } catch (ex: Exception) {
            ResultEmitter.emit(
                ErrorResult(10002, "Network call failed: ${ex.message}", ctx == EmptyContext)
            )
        }
        return null
    }
}
