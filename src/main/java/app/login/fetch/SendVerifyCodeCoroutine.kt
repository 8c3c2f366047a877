/*
 * Sends a verification-code request through the view model's repository API and reports the
 * outcome on ResultEmitter, then shows a toast chosen by the body's resultCode. A loading state is
 * emitted first. A failed HTTP response can still yield data parsed from its error body. Returns
 * the BaseData, or null when the response or body is missing or an exception is thrown.
 */
package app.login.fetch

import android.content.Context
import request.LoadingState as ApiCallProvider
import request.EmptyContext
import request.ErrorResult
import request.ResultEmitter
import request.SuccessResult
import cn.belvolix.data.BaseData
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.viewmodel.login.PhoneViewModel
import com.efs.sdk.base.core.util.Log
import com.google.gson.Gson
import io.legado.app.utils.toastOnUi

suspend fun sendVerifyCodeCoroutine(
    viewModel: PhoneViewModel,
    body: VerifyCodeBody,
    context:Context,
    onSuccess:(()->Unit)? = null
): BaseData<String>? {
    val loading = ApiCallProvider
    return try {
        // Emitted before the call, so each later path follows it with a success or error result.
        ResultEmitter.emit(loading)
        Log.i("------------->","start")
        val response = viewModel.repo.api.sendVerifyCode(body)

        if (response == null) {
            // 10000 is a local code for a null response; returning here skips all toasts.
            ResultEmitter.emit(ErrorResult(10000, "Response is null", loading == EmptyContext))
            return null
        }

        // 尝试从不同来源获取响应数据
        var responseData = response.body()

        // 如果data为null，但response不是成功状态，尝试解析错误响应体
        if (responseData == null && !response.isSuccessful) {
            try {
                // 尝试读取错误响应体
                val errorBody = response.errorBody()?.string()
                if (!errorBody.isNullOrEmpty()) {
                    // 尝试将错误响应体解析为BaseData
                    val gson = Gson()
                    // Gson gets only the raw class, hence the unchecked cast; a parse failure is
                    // swallowed, leaving responseData null so the no-data branch reports the HTTP
                    // code.
                    responseData = gson.fromJson(errorBody, BaseData::class.java) as BaseData<String>
                }
            } catch (e: Exception) {
                // 解析错误响应体失败，继续处理
            }
        }

        // 处理最终结果
        if (responseData != null) {
            val code = response.code()
            // A parsed error body lands here too: for example, a 400 whose body parses emits
            // ErrorResult(400, "HTTP Error: 400"), yet it is still toasted and returned below.
            if (response.isSuccessful) {
                ResultEmitter.emit(SuccessResult())
            } else {
                ResultEmitter.emit(ErrorResult(code, "HTTP Error: $code", loading == EmptyContext))
            }
        } else {
            // 没有任何有效数据
            val code = response.code()
            if (response.isSuccessful) {
                // 10001 marks a successful reply without a body; no toast is shown on this path.
                ResultEmitter.emit(ErrorResult(10001, "Response body is null", loading == EmptyContext))
            } else {
                ResultEmitter.emit(ErrorResult(code, "Error code: $code", loading == EmptyContext))
            }
            return null
        }
        Log.i("------------->","request:"+responseData)
        var showFailedToast = false
        responseData?.let {
            // Only A00000 runs onSuccess; other codes toast the server's resultMsg, or a fixed
            // message when it is null.
            when (it.resultCode) {
                "A00000"->{
                    context.toastOnUi("发送验证码成功")
                    onSuccess?.invoke()
                    showFailedToast = true
                }
                "A00001"->{
                    Log.i("------------->","msg:"+it.resultMsg)
                    it.resultMsg?.let {
                        context.toastOnUi(
                            it
                        )
                    }?:context.toastOnUi("发送验证码失败")
                    showFailedToast = true
                }else->{
                    it.resultMsg?.let { msg -> context.toastOnUi(msg) }?: context.toastOnUi("请求出错了")
                    showFailedToast = true
                }
            }

        }
        if(!showFailedToast) context.toastOnUi("请求出错了")
        // 返回数据（如果有）
        responseData
    } catch (e: Exception) {
        // 10002 covers any exception thrown inside the try, including from the API call.
        ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", loading == EmptyContext))
        null
    }
}
