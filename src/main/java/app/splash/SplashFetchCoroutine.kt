/*
 * Fetches search suggestions through the view model's repository API and reports progress through
 * ResultEmitter: first the loading state, then a success or error result. It returns the parsed
 * body, or null when there is no usable body or the call throws.
 */
package app.splash

import request.LoadingState as ApiRequestHolder
import request.EmptyContext
import request.ErrorResult
import request.RequestState
import request.ResultEmitter
import request.SuccessResult
import cn.belvolix.data.BaseData
import cn.belvolix.data.SearchSuggestData
import cn.belvolix.viewmodel.splash.SplashViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

suspend fun fetchSplash(viewModel: SplashViewModel): BaseData<SearchSuggestData>? {
    val requestState: RequestState = ApiRequestHolder
    try {
        ResultEmitter.emit(requestState)
        val response = viewModel.repository.api.getSearchSuggest() ?: run {
            // A null Response object maps to code 10000. The last flag is true only when
            // requestState equals EmptyContext.
            ResultEmitter.emit(ErrorResult(10000, "Response is null", requestState == EmptyContext))
            return null
        }

        val code = response.code()
        var parsed = response.body()
        // 请求失败且没有响应体时，尝试从错误响应体中解析
        if (parsed == null && !response.isSuccessful) {
            try {
                val errorJson = response.errorBody()?.string()
                if (!errorJson.isNullOrEmpty()) {
                    // A non-2xx reply can still yield a body when its error JSON matches
                    // BaseData<SearchSuggestData>.
                    parsed = Gson().fromJson<BaseData<SearchSuggestData>>(errorJson, object : TypeToken<BaseData<SearchSuggestData>>() {}.type)
                }
            } catch (e: Exception) {
                // 解析失败时按没有响应体处理
            }
        }
        // With no body, a 2xx reply reports 10001, and a failed reply reports its HTTP code. For
        // example, a 500 with an empty error body emits ErrorResult(500, "Error code: 500").
        val body = parsed ?: run {
            if (response.isSuccessful) {
                ResultEmitter.emit(ErrorResult(10001, "Response body is null", requestState == EmptyContext))
            } else {
                ResultEmitter.emit(ErrorResult(code, "Error code: $code", requestState == EmptyContext))
            }
            return null
        }

        if (response.isSuccessful) {
            ResultEmitter.emit(SuccessResult())
        } else {
            // A failed reply whose error body parsed still returns that body, after it emits "HTTP
            // Error".
            ResultEmitter.emit(ErrorResult(code, "HTTP Error: $code", requestState == EmptyContext))
        }

        return body
    } catch (e: Exception) {
        ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", requestState == EmptyContext))
        return null
    }
}
