/*
 * Fetches the read home page from the view model's service and returns the parsed body or null. It
 * publishes a loading state first. Each outcome then sets one final result on ResultEmitter: a
 * null response, a missing body, an HTTP error, success or a thrown exception.
 */
package app.home2

import cn.belvolix.data.BaseData
import cn.belvolix.data.HomeData
import cn.belvolix.viewmodel.home.ReadViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope as TaskScope
import request.LoadingState as ApiRequestHolder
import request.EmptyContext
import request.ErrorResult
import request.ResultEmitter
import request.RequestState as ResultScope
import request.SuccessResult

class ReadFetchCoroutine(
    val viewModel: ReadViewModel
) : suspend (TaskScope) -> BaseData<*>? {
    override suspend fun invoke(scope: TaskScope): BaseData<*>? {
        val moduleContext: ResultScope = ApiRequestHolder
        val pageContext = EmptyContext

        try {
            val startArg: ResultScope = moduleContext
            // This is set before the network call, so the current result shows loading until one
            // of the branches below replaces it.
            ResultEmitter.setCurrentResult(startArg)

            val response = viewModel.service.api.getHomePage("READ_MOOK_TOTAL")
            if (response == null) {
                val code = 10000
                val nullMsg = "Response is null"

                val isEmptyState = startArg == pageContext
                ResultEmitter.setCurrentResult(ErrorResult(code, nullMsg, isEmptyState))
                return null
            }

            val body = response.body()
            val httpResponse = response.raw()
            var result: BaseData<*>? = body
            // The error body is read only when the body is missing and the status failed. For
            // example, a 404 with a JSON error body is parsed into a BaseData, which still gets an
            // HTTP error result below but is returned.
            if (body == null && !httpResponse.isSuccessful) {
                try {
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        val s = errorBody.string()
                        // An empty error body is skipped, so result stays null and the status-code
                        // branch reports it.
                        if (s.length > 0) {
                            result = Gson().fromJson<BaseData<HomeData>>(s, object : TypeToken<BaseData<HomeData>>() {}.type)
                        }
                    }
                } catch (e: Exception) {
                    // an unreadable error body leaves the result null
                }
            }

            if (result == null) {
                val code = httpResponse.code
                // A successful status with no body is reported with code 10001. A failed status
                // with no usable error body reports the status itself, e.g. 500 gives "Error code:
                // 500".
                if (httpResponse.isSuccessful) {
                    val code = 10001
                    val nullMsg = "Response body is null"

                    val isEmptyState = startArg == pageContext
                    ResultEmitter.setCurrentResult(ErrorResult(code, nullMsg, isEmptyState))
                    return null
                } else {
                    val errMsg = "Error code: $code"

                    val isEmptyState = startArg == pageContext
                    ResultEmitter.setCurrentResult(ErrorResult(code, errMsg, isEmptyState))
                    return null
                }
            } else {
                val httpCode = httpResponse.code
                if (httpResponse.isSuccessful) {
                    ResultEmitter.setCurrentResult(SuccessResult())
                } else {
                    val errOuter = ErrorResult(
                        httpCode,
                        "HTTP Error: $httpCode",
                        moduleContext == pageContext
                    )
                    ResultEmitter.setCurrentResult(errOuter)
                }
                return result
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops normally instead of being reported
            // with code 10002.
            if (e is java.util.concurrent.CancellationException) throw e
            val s = "Network call failed: " + e.message

            val isEmptyState = moduleContext == pageContext
            ResultEmitter.setCurrentResult(ErrorResult(10002, s, isEmptyState))
            return null
        }
    }
}
