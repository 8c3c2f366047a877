/*
 * Sends the login body through the view model's repository and reports loading, success or error
 * events through ResultEmitter. The request runs as a child async of the CoroutineScope receiver,
 * and run awaits its BaseData result. It then branches on whether that result carries login data.
 * On success it fills UserSession first, then the event tracker, an analytics event and string
 * prefs, and last the view model state. The event reads isMember from the session, so the session
 * must already be set at that point.
 */
package app.login.fetch

import android.content.Context
import cn.belvolix.data.BaseData
import cn.belvolix.data.Login
import cn.belvolix.data.LoginBody
import cn.belvolix.tracker.EventTracker
import cn.belvolix.viewmodel.login.LoginViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import prefs.putString
import request.RequestState as ApiResult
import request.ErrorResult
import request.LoadingState as LoadingResult
import request.ResultEmitter
import request.EmptyContext as SilentResult
import request.SuccessResult
import session.UserSession
import java.util.HashMap

class LoginFlow(
    private val model: LoginViewModel,
    private val body: LoginBody,
    private val context: Context
) {
    suspend fun CoroutineScope.run() {
        // 使用协程异步执行 网络请求
        /**
         * 功能：
         * 执行用户登录请求的核心逻辑
         * 参数：无
         * 业务作用：
         * - 网络请求：调用 API 获取 Token
         * - 错误处理：
         *   - 捕获网络异常、HTTP 报错，并通过 ResultEmitter 发送失败事件。
         * - 成功处理逻辑：
         *   - 获取 Token 和 UserID，并记录到 prefs 缓存中。
         *   - 更新登录状态为“成功”。
         *   - 保存 Token 和 userId。
         * 错误代码 (ErrorCode)：
         * 10000：Response is null（服务器响应为空）
         * 10001：Response body is null（请求成功但响应体为空）
         * 10002：网络调用抛异常
         * 返回：无返回值
         * */
        val loginDeferred = async {
            // The state is fixed to LoadingResult and emitted before the call, so listeners see
            // loading before any result. Each error's silent flag compares this value with
            // SilentResult.
            val requestState: ApiResult = LoadingResult
            try {
                // 通知开始请求
                ResultEmitter.emit(requestState)
                // Any exception from here to the end of the block, including one from reading the
                // body, lands in the catch below as code 10002.
                val response = model.repo.api.login(body)
                if (response == null) {
                    ResultEmitter.emit(
                        ErrorResult(
                            code = 10000,
                            message = "Response is null",
                            silent = requestState == SilentResult
                        )
                    )
                    return@async null
                }
                // raw() gives the underlying HTTP response, whose isSuccessful covers status codes
                // 200 to 299.
                val status = response.raw()
                var data = response.body()
                // A failed status with no body has its error body parsed into the same
                // BaseData<Login> shape, so a server message can still reach the state. Parse
                // failures are swallowed and leave data null.
                if (data == null && !status.isSuccessful) {
                    try {
                        val errorBodyStr = response.errorBody()?.string()
                        if (!errorBodyStr.isNullOrEmpty()) {
                            data = Gson().fromJson<BaseData<Login>>(errorBodyStr, object : TypeToken<BaseData<Login>>() {}.type)
                        }
                    } catch (ignored: Exception) {}
                }
                // A successful status with an empty body is reported as 10001. A failed,
                // unparsable response uses its HTTP status as the code, for example 500 gives
                // "Error code: 500".
                if (data == null) {
                    if (status.isSuccessful) {
                        ResultEmitter.emit(
                            ErrorResult(
                                code = 10001,
                                message = "Response body is null",
                                silent = requestState == SilentResult
                            )
                        )
                    } else {
                        val code = status.code
                        ResultEmitter.emit(
                            ErrorResult(
                                code = code,
                                message = "Error code: $code",
                                silent = requestState == SilentResult
                            )
                        )
                    }
                    return@async null
                }
                // When a failed status still yields a parsed body, an error is emitted but the
                // data is returned anyway. The caller can then show its resultMsg, and if that
                // body also holds login data, the code below proceeds as a login.
                if (status.isSuccessful) {
                    ResultEmitter.emit(SuccessResult())
                } else {
                    val code = status.code
                    ResultEmitter.emit(
                        ErrorResult(
                            code = code,
                            message = "HTTP Error: $code",
                            silent = requestState == SilentResult
                        )
                    )
                }
                return@async data
            } catch (e: Exception) {
                ResultEmitter.emit(
                    ErrorResult(
                        code = 10002,
                        message = "Network call failed: ${e.message}",
                        silent = requestState == SilentResult
                    )
                )
                return@async null
            }
        }
        val baseData = loginDeferred.await()
        // This is null both when the request failed and when the body held no data. errorMsg is
        // filled only when some body was parsed.
        val loginInfo = baseData?.data
        // 网络请求失败
        if (loginInfo == null) {
            // 发送错误状态
            model.mutableState.update { it.copy(
                loading = false,
                errorMsg = baseData?.resultMsg,
                login = null
            ) }
            // Returning here leaves the session, tracker and prefs as they were.
            return
        }


        // ========== token userId userInfo==========

        // token
        UserSession.token = loginInfo.token
        // userId
        UserSession.userId = loginInfo.carrier?.userIdStr
        // userInfo
        UserSession.userInfo = loginInfo.carrier

        // 设置用户ID（用于数据追踪）
        EventTracker.updateUserId(loginInfo.carrier?.userIdStr)
        // 记录 登录登录事件信息
        var data = HashMap<String, Any>()
        // The value falls back to 0 when userInfo or isMember is null. userInfo was just set from
        // carrier.
        data["type"] = (UserSession.userInfo?.isMember ?: 0)
        MobclickAgent.onEventObject(context, "login", data)
        // 设置 token
        context.putString("token", loginInfo.token ?: "")
        // 设置 userId
        context.putString("userId", loginInfo.carrier?.userIdStr ?: "")
        // 登录成功
        model.mutableState.update { it.copy(
            loading = false,
            login = loginInfo
        ) }
    }
}
