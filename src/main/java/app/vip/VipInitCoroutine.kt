/*
 * Requests a payment order through the view model's repository API and, when data comes back,
 * writes it into the view model's state. launchInitVip starts initVip in an async child and
 * suspends until it finishes, dropping the returned value. The request first emits a loading
 * event, then a success or error event. Failures yield null with code 10000, 10001, 10002 or the
 * HTTP status.
 */
package app.vip

import retrofit2.Response
import request.LoadingState as ApiCallProvider
import request.EmptyContext
import request.ErrorResult
import request.RequestState as RequestResult
import request.ResultEmitter
import request.SuccessResult
import cn.belvolix.data.BaseData
import cn.belvolix.data.PayData
import cn.belvolix.viewmodel.vip.VipViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * The async child is awaited immediately, so this suspends just like a direct call to initVip, and
 * the BaseData result is discarded.
 */
suspend fun CoroutineScope.launchInitVip(model: VipViewModel) {
    val deferred = async { initVip(model) }
    deferred.await()
}

suspend fun CoroutineScope.initVip(model: VipViewModel) : BaseData<PayData>? {
    val requestType: RequestResult = ApiCallProvider
    return try {
        ResultEmitter.emit(requestType)
        var response: Response<BaseData<PayData>>? = model.repository.api.createWechatOrder()
        if (response == null) {
            ResultEmitter.emit(ErrorResult(
                code = 10000,
                message = "Response is null",
                silent = requestType == EmptyContext
            ))
            return null
        }
        var status = response.raw()
        var data: BaseData<PayData>? = response.body()

        // 处理非200响应的原始响应体
        if (data == null && !status.isSuccessful) {
            // A failure while reading or parsing the error body is swallowed here, so data stays
            // null and the HTTP status path below reports it.
            try {
                val rawResponse = response.errorBody()?.string()
                if (rawResponse != null && rawResponse.isNotEmpty()) {
                    val gson = Gson()
                    // Gson gets the full generic type, so the data field is parsed as PayData.
                    data = gson.fromJson<BaseData<PayData>>(rawResponse, object : TypeToken<BaseData<PayData>>() {}.type)
                }
            } catch (e: Exception) {
                // 解析失败，保持data为null
            }
        }

        // 发射 HTTP 结果事件
        if (data != null) {
            // A non-2xx status with parsed data emits an error event, yet the state is still
            // updated below with that data.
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
                // 10001 is used only for a 2xx response with no body; a non-2xx response with
                // nothing parseable reports its status, for example 503.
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

        // Update state atomically
        while (true) {
            // The loop rereads and retries until compareAndSet succeeds, so a concurrent change to
            // other fields such as userInfo is kept while loading is cleared, createOrder is set
            // and payData is stored.
            val cur = model.state.value
            if (!model.state.compareAndSet(cur, cur.copy(loading = false, createOrder = true, payData =data?.data ))) continue
            break
        }
        data

    } catch (e: Exception) {
        // Any exception from the call or the state update becomes error code 10002 and a null
        // result.
        val errorMessage = e.message
        ResultEmitter.emit(ErrorResult(
            code = 10002,
            message = "Network call failed: $errorMessage",
            silent = requestType == EmptyContext
        ))
        null
    }
}
