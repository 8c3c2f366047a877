/*
 * Fetches the "LISTEN" home data for the video screen and emits the same sequence of events as the
 * home load. It differs in two ways: its first event is the RequestScope supplied by the caller,
 * and it stores the whole HomeData rather than a single list. Failures end in an error event and a
 * null return.
 */
package app.home2

import cn.belvolix.data.BaseData
import cn.belvolix.data.HomeData
import cn.belvolix.viewmodel.home.VideoViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.update
import request.EmptyContext
import request.ErrorResult
import request.RequestState as RequestScope
import request.ResultEmitter
import request.SuccessResult

/**
 * VideoViewModel.load() 的协程运行体
 * 请求 "LISTEN" 数据，发出加载、成功或错误事件，并把返回的 HomeData 写入状态
 */
class VideoLoadCoroutine(
    private val scope: RequestScope,
    private val viewModel: VideoViewModel
) {
    suspend operator fun invoke(): Any? {
        try {
            ResultEmitter.emit(scope)

            // A null Response maps to code 10000 and ends the load.
            val response = viewModel.repo.api.getHomePage("LISTEN") ?: run {
                ResultEmitter.emit(ErrorResult(10000, "Response is null", scope == EmptyContext))
                return null
            }

            val result = response.body() ?: run {
                // On a failed status the error body is tried as BaseData<HomeData>. An empty body
                // or a parse exception falls through to the null checks below.
                if (!response.raw().isSuccessful) {
                    // 请求失败时尝试从 errorBody 中解析数据
                    try {
                        val content = response.errorBody()?.string()
                        if (content?.isNotEmpty() == true) {
                            Gson().fromJson<BaseData<HomeData>>(content, object : TypeToken<BaseData<HomeData>>() {}.type)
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
                // A successful status with no body gives 10001. An HTTP failure reports its own
                // status code instead, so a 503 gives "Error code: 503".
                if (response.raw().isSuccessful) {
                    ResultEmitter.emit(ErrorResult(10001, "Response body is null", scope == EmptyContext))
                } else {
                    ResultEmitter.emit(ErrorResult(errorCode, "Error code: $errorCode", scope == EmptyContext))
                }
                return null
            }

            // Even with a non-success status, data parsed from the error body is still written to
            // the state after the error event.
            if (response.raw().isSuccessful) {
                ResultEmitter.emit(SuccessResult())
            } else {
                ResultEmitter.emit(ErrorResult(
                    response.raw().code,
                    "HTTP Error: ${response.raw().code}",
                    scope == EmptyContext
                ))
            }

            // The data goes in as the first positional argument of copy, so the remaining fields
            // keep their values. Null data sets that field to null.
            viewModel.mutableState.update { it.copy(result.data as HomeData?) }
            return result
        } catch (e: Exception) {
            // Exceptions from the request, the parsing or the state update emit code 10002 and
            // return null.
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
