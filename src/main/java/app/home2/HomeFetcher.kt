/*
 * Fetches the "HOME" page data and reports the outcome through emit: the given scope first, then
 * one SuccessResult or ErrorResult. A usable body is cached twice, with the whole data under
 * "home_info" and its quoteInfo under "quote_info". Both values are then put into the view model's
 * state, and the body is returned. A null response, a failure with no readable body, or a thrown
 * exception emits an error and returns null.
 */
package app.home2

import cache.CacheManager
import cn.belvolix.data.BaseData
import cn.belvolix.data.HomeData
import cn.belvolix.viewmodel.home.HomeViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.update
import request.EmptyContext
import request.ErrorResult
import request.RequestState as RequestScope
import request.SuccessResult
import request.emit
import retrofit2.Response

suspend fun HomeViewModel.fetchHome(
    scope: RequestScope,
    viewModel: HomeViewModel
): BaseData<HomeData>? {
    try {
        // The scope is emitted first, so it precedes every result this function emits.
        emit(scope)

        val response: Response<BaseData<HomeData>>? = viewModel.service.api.getHomePage(
            pageCode = "HOME"
        )

        if (response == null) {
            emit(
                ErrorResult(
                    code = 10000,
                    message = "Response is null",
                    scope == EmptyContext
                )
            )
            return null
        }

        var body = response.body()
        val meta = response.raw()

        // On failure without a body, try to read the payload from the error body
        if (body == null && !meta.isSuccessful) {
            // If the error body is blank, absent or not valid JSON for BaseData<HomeData>, body
            // stays null rather than raising.
            body = try {
                response.errorBody()?.string()?.takeIf { it.isNotEmpty() }?.let {
                    Gson().fromJson<BaseData<HomeData>>(it, object : TypeToken<BaseData<HomeData>>() {}.type)
                }
            } catch (e: Exception) {
                null
            }
        }

        // A successful but empty response uses code 10001. A failure with nothing parsed reports
        // its real HTTP status, such as 500 giving "Error code: 500".
        if (body == null) {
            if (meta.isSuccessful) {
                emit(
                    ErrorResult(
                        code = 10001,
                        message = "Response body is null",
                        scope == EmptyContext
                    )
                )
            } else {
                emit(
                    ErrorResult(
                        code = meta.code,
                        message = "Error code: ${meta.code}",
                        scope == EmptyContext
                    )
                )
            }
            return null
        }

        // A non-null body from a failed response emits "HTTP Error" but still falls through to
        // caching, state update and return.
        if (meta.isSuccessful) {
            emit(SuccessResult())
        } else {
            emit(
                ErrorResult(
                    code = meta.code,
                    message = "HTTP Error: ${meta.code}",
                    scope == EmptyContext
                )
            )
        }

        //保存数据
        CacheManager.get(viewModel.context).put(
            "home_info",
            Gson().toJson(body.data)
        )
        // The quote is stored on its own key even though "home_info" already includes it. A null
        // data writes "null" under both keys.
        CacheManager.get(viewModel.context).put(
            "quote_info",
            Gson().toJson(body.data?.quoteInfo)
        )
        viewModel.state.update {
            it.copy(
                homeData = body.data,
                quoteInfo = body.data?.quoteInfo
            )
        }
        return body
    } catch (e: Exception) {
        // Code 10002 covers anything thrown above, including errors from the cache writes.
        emit(
            ErrorResult(
                code = 10002,
                message = "Network call failed: ${e.message}",
                scope == EmptyContext
            )
        )
        return null
    }
}
