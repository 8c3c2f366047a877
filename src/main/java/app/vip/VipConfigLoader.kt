/*
 * Fetches the full configuration through the view model's repository API and reports progress and
 * outcome through ResultEmitter. When usable data arrives, it stores that data in UserSession and
 * passes the share prefixes to InitManager. A loading state is emitted first, followed by a
 * success or error event. When a non-2xx response has no body, the error body is parsed with Gson
 * so a server-supplied BaseData can still be used.
 */
package app.vip

import retrofit2.Response
import request.LoadingState as ApiInstance
import request.EmptyContext
import request.ErrorResult
import request.RequestState as RequestResult
import request.ResultEmitter
import request.SuccessResult
import session.UserSession
import cn.belvolix.data.AllConfigData
import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.vip.VipViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.InitManager

/**
 * Returns the parsed BaseData, or null when the response is null, no body can be obtained, or an
 * exception is thrown; each null path emits an ErrorResult before returning.
 */
suspend fun loadVipConfig(model: VipViewModel): BaseData<AllConfigData>? {
    val requestType: RequestResult = ApiInstance
    return try {
        ResultEmitter.emit(requestType)
        var response: Response<BaseData<AllConfigData>>? = model.repository.api.getAllConfigInfo("2.2.1")
        if (response == null) {
            ResultEmitter.emit(ErrorResult(
                code = 10000,
                message = "Response is null",
                silent = requestType == EmptyContext
            ))
            return null
        }
        var status = response.raw()
        var data: BaseData<AllConfigData>? = response.body()

        // 处理非200响应的原始响应体
        if (data == null && !status.isSuccessful) {
            // Reading or parsing the error body may throw. This inner catch keeps that failure
            // away from the outer handler, so a malformed error body falls through to the
            // HTTP-code error below instead of becoming code 10002.
            try {
                val rawResponse = response.errorBody()?.string()
                if (rawResponse != null && rawResponse.isNotEmpty()) {
                    val gson = Gson()
                    // Gson gets the full generic type, so the data field is parsed as AllConfigData.
                    data = gson.fromJson<BaseData<AllConfigData>>(rawResponse, object : TypeToken<BaseData<AllConfigData>>() {}.type)
                }
            } catch (e: Exception) {
                // 解析失败，保持data为null
            }
        }

        // 发射 HTTP 结果事件
        if (data != null) {
            // Data with a non-2xx status, for example a 500 whose error body parsed, emits an
            // error event but still goes on to be stored and returned.
            if (status.isSuccessful) {
                // HTTP 成功
                ResultEmitter.emit(SuccessResult())
            } else {
                // HTTP 错误 但有响应数据
                ResultEmitter.emit(ErrorResult(
                    code = status.code,
                    message = "HTTP Error: ${status.code}",
                    silent = requestType == EmptyContext
                ))
            }
        } else {
            // 没有响应数据
            if (status.isSuccessful) {
                // 10001 marks a 2xx response without a body, while a non-2xx response without a
                // parseable body reports the HTTP code itself, for example 404.
                ResultEmitter.emit(ErrorResult(
                    code = 10001,
                    message = "Response body is null",
                    silent = requestType == EmptyContext
                ))
                return null
            } else {
                ResultEmitter.emit(ErrorResult(
                    code = status.code,
                    message = "Error code: ${status.code}",
                    silent = requestType == EmptyContext
                ))
                return null
            }
        }

        // Store the loaded config and pass the share prefixes on
        UserSession.configData = data?.data
        // The token falls back to an empty string when none is set, and all three prefixes are
        // passed as null when configData is null.
        InitManager.getInstance().initInfo(
            UserSession.token ?: "",
            UserSession.configData?.bookSharePrefix,
            UserSession.configData?.articleSharePrefix,
            UserSession.configData?.note_share_prefix
        )
        data

    } catch (e: Exception) {
        // Any exception from the call, from emitting or from the storing steps becomes error code
        // 10002 and a null result.
        val errorMessage = e.message
        ResultEmitter.emit(ErrorResult(
            code = 10002,
            message = "Network call failed: $errorMessage",
            silent = requestType == EmptyContext
        ))
        null
    }
}
