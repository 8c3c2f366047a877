/*
 * Fetches the user profile with the same emit and parse steps as the suggestion fetch. Once any
 * body is obtained, even one decoded from a non-2xx error body, it caches and stores the user
 * info. It then sets the hide-note flag, updates the view state and calls onComplete. Any path
 * that returns null skips onComplete.
 */
package app.splash

import request.LoadingState as ApiInstance
import request.EmptyContext
import request.ErrorResult
import request.RequestState
import request.ResultEmitter
import request.SuccessResult
import cache.CacheManager
import android.content.Context
import cn.belvolix.data.BaseData
import cn.belvolix.data.UserInfo
import cn.belvolix.viewmodel.splash.SplashViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.InitManager
import io.legado.app.utils.GSON
import kotlinx.coroutines.flow.update
import session.UserSession

suspend fun loadUserInfo(
    context: Context,
    viewModel: SplashViewModel,
    onComplete: () -> Unit
): BaseData<UserInfo>? {
    val requestState: RequestState = ApiInstance
    try {
        ResultEmitter.emit(requestState)
        val response = viewModel.repository.api.getUserInfo() ?: run {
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
                    // The error body is decoded only when the reply failed and Retrofit gave no
                    // body. A decode failure leaves parsed null.
                    parsed = Gson().fromJson<BaseData<UserInfo>>(errorJson, object : TypeToken<BaseData<UserInfo>>() {}.type)
                }
            } catch (e: Exception) {
                // 解析失败时按没有响应体处理
            }
        }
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
            ResultEmitter.emit(ErrorResult(code, "HTTP Error: $code", requestState == EmptyContext))
        }
        // The data can be null, for example when the body came from error JSON. The steps below
        // then store and publish null.
        val userInfo = body.data
        CacheManager.of(context).put("user_info", GSON.toJson(userInfo))
        UserSession.userInfo = userInfo
        // hideNote falls back to 0 when the user info or its userConfig is missing.
        InitManager.getInstance().initHideNote(userInfo?.userConfig?.hideNote ?: 0)
        viewModel.state.update { it.copy(userInfo = userInfo) }
        // onComplete runs last, after the state update. If it throws, the catch below reports
        // 10002 and the function returns null instead of the body.
        onComplete.invoke()

        return body
    } catch (e: Exception) {
        ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", requestState == EmptyContext))
        return null
    }
}
