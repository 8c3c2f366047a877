/*
 * Fetches search suggestions from the view model's repository API, emitting a loading state before
 * the call and a success or error result after it, and caches the decoded payload in UserSession.
 * A missing response, a successful response with no body, or a failed response whose error body
 * cannot be decoded all yield null. A failed response whose error body does decode as the same
 * envelope is still returned and cached, but it is reported as an HTTP error. An exception thrown
 * during the call is reported with code 10002 and yields null.
 */
package app.vip

import androidx.constraintlayout.widget.j_2
import cn.belvolix.data.BaseData
import cn.belvolix.data.SearchSuggestData
import cn.belvolix.viewmodel.vip.VipViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody
import request.LoadingState as ApiInstance
import request.EmptyContext
import request.ErrorResult
import request.ResultEmitter
import request.RequestState as ResultState
import request.SuccessResult
import session.UserSession

class FetchSearchSuggestions(private val viewModel: VipViewModel) {
    /**
     * Returns the decoded envelope, or null when no body could be obtained; codes 10000, 10001 and
     * 10002 mark failures that have no HTTP status to report.
     */
    suspend operator fun invoke(): BaseData<SearchSuggestData>? {
        val requestState: ResultState = ApiInstance
        return try {
            ResultEmitter.emit(requestState)
            val response = viewModel.repository.api.getSearchSuggest()
            if (response == null) {
                ResultEmitter.emit(ErrorResult(10000, "Response is null", requestState == EmptyContext))
                return null
            }
            var data = response.body()
            val metaCode = response.code()
            // An unsuccessful response leaves body() null, so the error body is decoded with Gson
            // into the same envelope type; an empty body or a parse failure is ignored and data
            // stays null.
            if (data == null && !response.isSuccessful) {
                // Fall back to parsing the error body
                try {
                    val responseBody: ResponseBody? = response.errorBody()
                    if (responseBody != null) {
                        // string() consumes the body stream, so it can be read only once.
                        val jsonString = responseBody.string()
                        if (jsonString.isNotEmpty()) {
                            @Suppress("UNCHECKED_CAST")
                            data = Gson().fromJson<BaseData<SearchSuggestData>>(jsonString, object : TypeToken<BaseData<SearchSuggestData>>() {}.type)
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // For example, a 404 whose error body decodes emits "HTTP Error: 404" but still
            // returns and caches data, while a 404 with an empty body emits "Error code: 404" and
            // returns null.
            if (data != null) {
                if (response.isSuccessful) {
                    ResultEmitter.emit(SuccessResult())
                } else {
                    ResultEmitter.emit(ErrorResult(metaCode, "HTTP Error: $metaCode", requestState == EmptyContext))
                }
            } else if (response.isSuccessful) {
                ResultEmitter.emit(ErrorResult(10001, "Response body is null", requestState == EmptyContext))
                return null
            } else {
                ResultEmitter.emit(ErrorResult(metaCode, "Error code: $metaCode", requestState == EmptyContext))
                return null
            }
            // Stored only when data is non-null, so RefreshVipStatus skips this fetch once
            // suggestions are cached.
            UserSession.suggestData = data?.data
            data
        } catch (e: Exception) {
            val errorMsg = j_2.q(e, StringBuilder("Network call failed: "))
            ResultEmitter.emit(ErrorResult(10002, errorMsg, requestState == EmptyContext))
            return null
        }
    }
}
