/*
 * Sends an activation code to the account API and reports the outcome in two ways: as request
 * states through ResultEmitter, and as toasts plus a CodeViewModel state update. A loading state
 * is emitted first, then one error or success state. The response body, or a Gson-parsed errorBody
 * when the call fails, decides the toast and whether onSuccess runs. Returns the parsed BaseData,
 * or null on every error path.
 */
package app.vip

import request.RequestState as ApiResult
import request.ErrorResult
import request.EmptyContext as IdleResult
import request.LoadingState as LoadingResult
import request.ResultEmitter
import request.SuccessResult

import android.content.Context

import cn.belvolix.data.ActivationBody
import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.vip.CodeViewModel

import com.google.gson.Gson

import io.legado.app.utils.toastOnUi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * 激活会员代码的协程
 * [model] 激活码viewModel
 * [code] 激活码
 * [context] 用于弹出提示
 * [onSuccess] 成功之后的回调
 */
suspend fun CoroutineScope.activateCodeCoroutine(
    model: CodeViewModel, code: String, context: Context, onSuccess: () -> Unit,
): BaseData<String>? {
    val loading: ApiResult = LoadingResult
    try {
        ResultEmitter.emit(loading)
        val response = model.repository.api.activateAccount(ActivationBody(code))
        if (response == null) {
            ResultEmitter.emit(ErrorResult(10000, "Response is null", loading == IdleResult))
            return null
        }
        var data: BaseData<String>? = response.body()
        // A failed HTTP call often has no body, so the server's error JSON is read instead; an
        // empty, absent or unparsable error body leaves data null.
        if (data == null && !response.isSuccessful) {
            // 请求失败时尝试从 errorBody 中解析结果
            data = try {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    val json = errorBody.string()
                    if (json.isNotEmpty()) Gson().fromJson(json, BaseData::class.java) as BaseData<String>? else data
                } else data
            } catch (e: Exception) {
                data
            }
        }
        // With no data, a 2xx response is reported as error 10001 and a non-2xx one under its HTTP
        // status, e.g. 404 becomes ErrorResult(404, "Error code: 404").
        if (data == null) {
            if (response.isSuccessful) {
                ResultEmitter.emit(ErrorResult(10001, "Response body is null", loading == IdleResult))
                return null
            }
            val errorCode = response.code()
            ResultEmitter.emit(ErrorResult(errorCode, "Error code: $errorCode", loading == IdleResult))
            return null
        }
        // The emitted state follows only the HTTP status, so a non-2xx reply that still carries a
        // parsed body emits an error here and is still shown to the user below.
        if (response.isSuccessful) {
            ResultEmitter.emit(SuccessResult())
        } else {
            val errorCode = response.code()
            ResultEmitter.emit(ErrorResult(errorCode, "HTTP Error: $errorCode", loading == IdleResult))
        }

        data?.let { result ->
            if (result.resultCode == "A00000") {
                context.toastOnUi("激活成功，会员已生效")

                onSuccess.invoke()

                model.state.update {
                    it.copy(loading = false, success = true)
                }
            } else {
                model.state.update {
                    result.resultMsg?.let { msg -> context.toastOnUi(msg) }

                    it.copy(loading = false)
                }
            }
        } ?: run {
            model.state.update {
                context.toastOnUi("请求出错了")

                it.copy(loading = false)
            }
        }
        return data
    } catch (e: Exception) {
        // Any exception from the call or from parsing ends as error 10002 with the exception
        // message, and the function returns null.
        ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", loading == IdleResult))
        return null
    }
}
