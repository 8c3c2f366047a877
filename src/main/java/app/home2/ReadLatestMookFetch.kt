/*
 * Fetches the home-page data for "READ_MOOK_LATEST" through the view model's API service,
 * publishing its progress through ResultEmitter. fetch emits the loading state, performs the call,
 * then emits a success, an HTTP error, or an error coded 10000 (no response), 10001 (empty
 * successful body) or 10002 (thrown exception). When a non-2xx response carries a JSON error body,
 * it is parsed as BaseData<HomeData> and returned alongside the error emission, so a non-null
 * value comes back on that failure too.
 */
package app.home2

import request.LoadingState as ApiRequestHolder
import request.EmptyContext
import request.ErrorResult
import request.RequestState as ReadApiState
import request.ResultEmitter
import request.SuccessResult
import cn.belvolix.data.BaseData
import cn.belvolix.data.HomeData
import cn.belvolix.viewmodel.home.ReadViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import retrofit2.Response

class ReadLatestMookFetch(viewModel: ReadViewModel) {
    private val viewModel: ReadViewModel = viewModel

    suspend fun fetch(): Any? {
        val requestState: ReadApiState = ApiRequestHolder
        try {
            // Loading goes out first, before the suspending call, so it precedes any result
            // emitted below.
            ResultEmitter.emit(requestState)
            val response: Response<*>? = viewModel.service.api.getHomePage("READ_MOOK_LATEST")
            if (response != null) {
                val rawResponse: okhttp3.Response = response.raw()
                var data: Any? = response.body()
                var parsedBody: Any? = null
                if (data == null) {
                    // A failed call may still carry a BaseData payload in its error body
                    try {
                        if (rawResponse.isSuccessful == false) {
                            val errorBody: ResponseBody? = response.errorBody()
                            if (errorBody != null) {
                                // string() reads and closes the body, so it cannot be read a
                                // second time.
                                val errorJson: String = errorBody.string()
                                if (errorJson.length > 0) {
                                    // The anonymous TypeToken carries the full BaseData<HomeData>
                                    // type to Gson; a plain class token would leave the HomeData
                                    // part untyped.
                                    parsedBody = Gson().fromJson<BaseData<HomeData>>(errorJson, object : TypeToken<BaseData<HomeData>>() {}.type)
                                    data = parsedBody
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // A failed read or parse leaves parsedBody null, so data stays null and
                        // the code-only error below is emitted.
                        data = parsedBody
                    }
                }

                val code: Int = rawResponse.code
                // Example: a 204 with no body gives 10001 "Response body is null"; a 503 with a
                // blank error body gives code 503 and "Error code: 503"; both return null.
                if (data == null) {
                    if (rawResponse.isSuccessful == true) {
                        ResultEmitter.emit(ErrorResult(10001, "Response body is null", requestState == EmptyContext))
                    } else {
                        val errorPrefix: String = "Error code: "
                        ResultEmitter.emit(ErrorResult(code, errorPrefix + code, requestState == EmptyContext))
                    }

                    return null
                } else {
                    // An error payload still lands here: a 400 with parsable JSON emits
                    // ErrorResult(400, "HTTP Error: 400") and returns the parsed object.
                    if (rawResponse.isSuccessful) {
                        ResultEmitter.emit(SuccessResult())
                    } else {
                        ResultEmitter.emit(
                            ErrorResult(
                                code,
                                "HTTP Error: " + code,
                                requestState == EmptyContext
                            )
                        )
                    }

                    return data
                }
            } else {
                ResultEmitter.emit(
                    ErrorResult(
                        10000,
                        "Response is null",
                        requestState == EmptyContext
                    )
                )
                return null
            }
        } catch (e: java.lang.Exception) {
            if (e is java.util.concurrent.CancellationException) throw e
            // Cancellation is passed on; other failures are reported as 10002, and a null message
            // reads "null".
            val failureMessage: String = "Network call failed: " + e.message
            ResultEmitter.emit(
                ErrorResult(
                    10002,
                    failureMessage,
                    requestState == EmptyContext
                )
            )
            return null
        }
    }
}
