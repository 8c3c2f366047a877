/*
 * Loads a fixed page of reading history for the home screen and reports progress through
 * ResultEmitter: first a loading event, then a success or error event. A usable result has its
 * list written into the view model's shared state. Every failure path emits an error with a
 * numeric code and returns null, leaving the state untouched.
 */
package app.home2

import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.home.HomeViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.data.entities.BookProgress
import io.legado.app.data.entities.ListData
import kotlinx.coroutines.flow.update
import request.LoadingState as ApiRequestHolder
import request.EmptyContext
import request.ErrorResult
import request.RequestState as RequestScope
import request.ResultEmitter
import request.SuccessResult

/**
 * HomeViewModel.load() 的协程运行体
 * 请求首页列表，发出加载、成功或错误事件，并只更新状态中的 progressList
 */
class HomeLoadCoroutine(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(): Any? {
        val scope: RequestScope = ApiRequestHolder
        try {
            ResultEmitter.emit(scope)

            // The five arguments are fixed, so every call requests the same page. A null Response
            // yields code 10000.
            val response = viewModel.service.api.getBookHistoryPage(1, 5, true, 1, 2) ?: run {
                ResultEmitter.emit(ErrorResult(10000, "Response is null", scope == EmptyContext))
                return null
            }

            val result = response.body() ?: run {
                // Only a failed HTTP status gets a second chance. Its error body is parsed as the
                // same BaseData type, so an error reply that carries JSON still produces a result.
                if (!response.raw().isSuccessful) {
                    // 请求失败时尝试从 errorBody 中解析数据
                    try {
                        val content = response.errorBody()?.string()
                        if (content?.isNotEmpty() == true) {
                            Gson().fromJson<BaseData<ListData<BookProgress>>>(content, object : TypeToken<BaseData<ListData<BookProgress>>>() {}.type)
                        } else {
                            response.body()
                        }
                    } catch (_: Exception) {
                        response.body()
                    }
                } else {
                    response.body()
                }
            } ?: run {
                val errorCode = response.raw().code
                // For example, a 200 with an empty body emits code 10001, while a 404 with no
                // usable error body emits 404 with "Error code: 404".
                if (response.raw().isSuccessful) {
                    ResultEmitter.emit(ErrorResult(10001, "Response body is null", scope == EmptyContext))
                } else {
                    ResultEmitter.emit(ErrorResult(errorCode, "Error code: $errorCode", scope == EmptyContext))
                }
                return null
            }

            // A result parsed from an error body also reaches this point. For example, a 500
            // carrying JSON emits "HTTP Error: 500" but still updates the state and returns the
            // result.
            if (response.raw().isSuccessful) {
                ResultEmitter.emit(SuccessResult())
            } else {
                ResultEmitter.emit(ErrorResult(
                    response.raw().code,
                    "HTTP Error: ${response.raw().code}",
                    scope == EmptyContext
                ))
            }

            // Only progressList changes; null data clears it.
            viewModel.state.update { it.copy(progressList = (result.data as ListData<*>?)?.list) }
            return result
        } catch (e: Exception) {
            // Any exception from the request, the parsing or the state update ends here as code
            // 10002 with a null return.
            val errorMessage = androidx.constraintlayout.widget.j_2.q(e, StringBuilder("Network call failed: "))
            ResultEmitter.emit(ErrorResult(
                10002,
                errorMessage,
                scope == EmptyContext
            ))
            return null
        }
    }
}
