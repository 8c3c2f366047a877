/*
 * Fetches the system configuration and the search suggestions at the same time, stores both in
 * UserSession, and passes the token and the share prefixes from the config to InitManager. Both
 * fetches go through request. It emits a loading state, then a success or an error with a code,
 * and returns the parsed body or null. invoke waits for the config before it sets up InitManager,
 * and waits for the suggestions only afterwards, so that setup doesn't wait on the suggestion
 * call.
 */
package app.login.fetch

import cn.belvolix.data.AllConfigData
import cn.belvolix.data.BaseData
import cn.belvolix.data.SearchSuggestData
import cn.belvolix.viewmodel.login.LoginViewModel
import com.google.gson.Gson
import io.legado.app.InitManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import request.ErrorResult
import request.EmptyContext as IdleState
import request.LoadingState
import request.RequestState
import request.ResultEmitter
import request.SuccessResult
import retrofit2.Response
import session.UserSession

/**
 * 加载系统配置并初始化接口
 * 1. 获取系统配置
 * 2. 获取搜索建议词
 * 3. 初始化 InitManager
 */
internal class LoadConfigAndInitLambda(private val viewModel: LoginViewModel) {

    /**
     * 初始化接口请求
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Both async blocks start before either await, so the two requests run concurrently in the
        // given scope.
        val configDeferred = scope.async { fetchVersion() }
        val suggestDeferred = scope.async { fetchLoginData() }

        val fetchedConfig = configDeferred.await()
        val config = fetchedConfig?.data
        // A failed config fetch stores null here, which makes every prefix passed to InitManager
        // below null as well.
        UserSession.configData = config

        // 初始化 InitManager
        val token = UserSession.token ?: ""
        // This must run after configData is assigned because it reads the prefixes from it; a
        // missing token is passed as an empty string.
        InitManager.getInstance().initInfo(
            token,
            UserSession.configData?.bookSharePrefix,
            UserSession.configData?.articleSharePrefix,
            UserSession.configData?.note_share_prefix
        )

        val fetchedSuggest = suggestDeferred.await()
        UserSession.suggestData = fetchedSuggest?.data
    }

    private suspend fun fetchVersion(): BaseData<AllConfigData>? {
        return request {
            viewModel.repo.api.getAllConfigInfo("2.2.1")
        }
    }

    private suspend fun fetchLoginData(): BaseData<SearchSuggestData>? {
        return request {
            viewModel.repo.api.getSearchSuggest()
        }
    }

    /**
     * 执行接口请求，并通过 ResultEmitter 发出加载、成功或错误状态
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> request(call: suspend () -> Response<BaseData<T>>?): BaseData<T>? {
        val state: RequestState = LoadingState
        try {
            ResultEmitter.emit(state)
            val response = call()
            // A null Response from call emits code 10000 and returns null.
            if (response == null) {
                ResultEmitter.emit(ErrorResult(10000, "Response is null", state == IdleState))
                return null
            }
            var body = response.body()
            // The error body is read only when the response failed and had no body; any parse
            // exception is swallowed, which leaves body null.
            if (body == null && !response.isSuccessful) {
                // 请求失败时尝试从错误响应体中解析数据
                try {
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        val errorText = errorBody.string()
                        if (errorText.isNotEmpty()) {
                            // Gson fills a raw BaseData, so the payload is not checked against T;
                            // the cast only confirms the BaseData type.
                            body = Gson().fromJson(errorText, BaseData::class.java) as? BaseData<T>
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // For example, a 500 with an empty error body emits code 500, while a 200 with a null
            // body emits 10001.
            if (body == null) {
                val code = response.code()
                if (response.isSuccessful) {
                    ResultEmitter.emit(ErrorResult(10001, "Response body is null", state == IdleState))
                } else {
                    ResultEmitter.emit(ErrorResult(code, "Error code: $code", state == IdleState))
                }
                return null
            }
            val code = response.code()
            // A failed response whose error body parsed is still returned, even though an HTTP
            // error state is emitted.
            if (response.isSuccessful) {
                ResultEmitter.emit(SuccessResult())
            } else {
                ResultEmitter.emit(ErrorResult(code, "HTTP Error: $code", state == IdleState))
            }
            return body
        } catch (e: Exception) {
            // Any exception thrown by call or by emit ends up here, giving code 10002 and a null
            // result.
            ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", state == IdleState))
            return null
        }
    }
}
