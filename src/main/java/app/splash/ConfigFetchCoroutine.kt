/*
 * Emits the loading holder, calls getAllConfigInfo, then emits one outcome per path: success, or
 * an error with code 10000, 10001, 10002 or the HTTP status. A failed response whose error body
 * parses still returns that body, so a non-null result does not by itself mean success.
 */
package app.splash

import cn.belvolix.data.AllConfigData
import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.splash.SplashViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import request.LoadingState as ApiRequestHolder
import request.EmptyContext
import request.ErrorResult
import request.ResultEmitter
import request.SuccessResult

/**
 * Fetches the configuration and reports progress, success and errors through [ResultEmitter].
 * Returns the response body, the parsed error body, or null on failure.
 */
suspend fun SplashViewModel.runConfigFetch(): Any? {
    val requestHolder = ApiRequestHolder
    val emptyContext: Any = EmptyContext
    return try {
        ResultEmitter.emit(requestHolder)
        val rawResponse = repository.api.getAllConfigInfo("2.2.1")
        if (rawResponse == null) {
            ResultEmitter.emit(ErrorResult(10000, "Response is null", requestHolder == emptyContext))
            null
        } else {
            var body: Any? = rawResponse.body()
            val meta = rawResponse.raw()
            val isSuccessful = meta.isSuccessful
            val errorCode = meta.code
            // The error body is read only when there is no body and the status is not successful;
            // an empty or unparsable error body leaves body null.
            if (body == null && !isSuccessful) {
                try {
                    rawResponse.errorBody()?.let { errorBody ->
                        val text = errorBody.string()
                        if (text.isNotEmpty()) {
                            // The anonymous TypeToken keeps the generic type
                            // BaseData<AllConfigData>, which erasure would otherwise lose.
                            body = Gson().fromJson<BaseData<AllConfigData>>(text, object : TypeToken<BaseData<AllConfigData>>() {}.type)
                        }
                    }
                } catch (_: Exception) {
                    // Ignore error response parsing failure
                }
            }
            // Example: a 404 with an empty error body emits "Error code: 404" and returns null.
            if (body == null) {
                if (isSuccessful) {
                    ResultEmitter.emit(ErrorResult(10001, "Response body is null", requestHolder == emptyContext))
                } else {
                    ResultEmitter.emit(ErrorResult(errorCode, "Error code: $errorCode", requestHolder == emptyContext))
                }
                null
            } else {
                if (isSuccessful) {
                    ResultEmitter.emit(SuccessResult())
                } else {
                    ResultEmitter.emit(ErrorResult(errorCode, "HTTP Error: $errorCode", requestHolder == emptyContext))
                }
                body
            }
        }
    } catch (e: Exception) {
        // Any exception in the try, including one from the API call, maps to code 10002.
        ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", requestHolder == emptyContext))
        null
    }
}
