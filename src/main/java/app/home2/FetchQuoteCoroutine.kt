/*
 * Fetches a quote page and stores its quote in the home view model's state. run() emits a loading
 * event and calls the API. It resolves a body from the response or, when the call failed without
 * one, from the error body parsed with a TypeToken so that its data field becomes a QuoteInfo. A
 * resolved body emits success or an HTTP error and is written to quoteInfo; no body emits an error
 * and leaves state unchanged.
 */
package app.home2

import cn.belvolix.data.BaseData
import cn.belvolix.data.QuoteInfo
import cn.belvolix.viewmodel.home.HomeViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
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
class FetchQuoteCoroutine(
    private val model: HomeViewModel,
    private val page: Int
) {
    suspend fun run(): Any? {
        // 请求开始时发出的状态
        val loadingState: RequestScope = LoadingResult
        try {
            // 发送请求开始事件
            ResultEmitter.emit(loadingState)

            val response = model.service.api.getRandomQuote(page)

            if (response == null) {
                // 处理响应为null的情况
                ResultEmitter.emit(ErrorResult(10000, "Response is null", loadingState == EmptyContext))
                return null // Return null on error
            }

            val responseBody: Any? = response.body()

            val bodyContent: Any? = if (responseBody != null) {
                responseBody
            } else if (!response.isSuccessful) {
                // If the body is null and the request was not successful,
                // attempt to read the raw error body for more details.
                try {
                    val errorString = response.errorBody()?.string()
                    // The TypeToken keeps the generic type, so data is deserialized as QuoteInfo
                    // rather than a generic map, which the cast in the state update relies on;
                    // blank or malformed text yields null.
                    if (!errorString.isNullOrEmpty()) Gson().fromJson<BaseData<QuoteInfo>>(errorString, object : TypeToken<BaseData<QuoteInfo>>() {}.type) else null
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

                val data: BaseData<*> = bodyContent as BaseData<*>
                // This also runs when the HTTP status failed but an error body parsed, so
                // quoteInfo is overwritten with whatever data that error payload carried, possibly
                // null.
                model.state.update { it.copy(quoteInfo = data.data as QuoteInfo?) }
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
        } catch (e: Exception) {
            // Any thrown exception, including a ClassCastException from a body that is not
            // BaseData, is reported as 10002 and yields null.
            ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", loadingState == EmptyContext))
            return null
        }
    }
}
