/*
 * Fetches the home page for the "READ_COLUMN" key through the view model's service and reports
 * loading, success or error through ResultEmitter. The body is returned to the caller, and no view
 * model state is changed here. On a failed HTTP status, Gson parses the error body as
 * BaseData<HomeData>, so the caller can still get a typed payload. Cancellation is rethrown.
 */
package app.home2

import cn.belvolix.viewmodel.home.ReadViewModel
import request.LoadingState as ApiRequestHolder
import request.EmptyContext
import request.ErrorResult
import request.ResultEmitter
import request.SuccessResult

class ReadColumnFetchRunner(private val viewModel: ReadViewModel) {
    /**
     * Returns the response body, the parsed error body, or null when there is no response or no
     * usable payload.
     */
    suspend fun run(): Any? {
        val ctx = ApiRequestHolder
        try {
            ResultEmitter.emit(ctx)

            // 调用API接口获取数据
            val response = viewModel.service.api.getHomePage("READ_COLUMN")

            if (response == null) {
                ResultEmitter.emit(ErrorResult(10000, "Response is null", ctx == EmptyContext))
                return null
            }

            // 提取响应数据
            var responseData = response.body() as? Any

            // 处理特殊情况：解析错误响应体
            if (responseData == null && !response.isSuccessful) {
                try {
                    response.errorBody()?.string()?.let { rawJson ->
                        if (rawJson.isNotEmpty()) {
                            // The TypeToken keeps the generic HomeData argument, which a plain
                            // class literal would lose to type erasure.
                            responseData = com.google.gson.Gson().fromJson<cn.belvolix.data.BaseData<cn.belvolix.data.HomeData>>(
                                rawJson, object : com.google.gson.reflect.TypeToken<cn.belvolix.data.BaseData<cn.belvolix.data.HomeData>>() {}.type
                            ) as? Any
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // 分发响应结果
            when {
                // Example: a 404 whose error body parses emits ErrorResult(404, "HTTP Error:
                // 404"), yet the parsed BaseData is still returned to the caller.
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
                    // A successful status with no body is reported as 10001. A failure with no
                    // usable error body uses the HTTP status as its code.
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

            return responseData
        } catch (ex: Exception) {
            // Rethrowing keeps coroutine cancellation propagating, so it is not reported as a
            // network failure.
            if (ex is java.util.concurrent.CancellationException) throw ex
            // Any other exception is reported as 10002, and the method returns null.
            ResultEmitter.emit(
                ErrorResult(10002, "Network call failed: ${ex.message}", ctx == EmptyContext)
            )
        }
        return null
    }
}
