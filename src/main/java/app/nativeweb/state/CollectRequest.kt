/*
 * Sends a collect request for an id and type, reports progress through ResultEmitter, and records
 * the outcome in webState. A LoadingResult is emitted first. Then the body, or a body parsed with
 * Gson from the error content, decides which result is emitted and whether favoriteStatus takes
 * the submitted type. The BaseData is returned, or null after any failure.
 */
package app.nativeweb.state

import request.RequestState as ApiResult
import request.ErrorResult
import request.EmptyContext as IdleResult
import request.LoadingState as LoadingResult
import request.ResultEmitter
import request.SuccessResult
import G9.a
import G9.b
import G9.c
import q9.d
import q9.h

import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.web.NativeWebViewModel

import com.google.gson.Gson

import io.legado.app.data.entities.CollectBody

import kotlinx.coroutines.flow.update

/**
 * NativeWeb 收藏/取消收藏请求。
 *
 * 先发出 LoadingResult，再调收藏接口 → 依次发出 SuccessResult/ErrorResult →
 * 解析 body → 更新 _state.favoriteStatus。type 随请求一起提交。
 */
suspend fun NativeWebViewModel.collect(collectId: String, type: Int): BaseData<*>? {
    val loading: ApiResult = LoadingResult
    return try {
        // This is emitted before the network call, so observers see the loading state even when
        // the call throws.
        ResultEmitter.emit(loading)
        // collect answers with a bare BaseData (a non-2xx status throws), so it is wrapped as a success.
        val response = retrofit2.Response.success(repository.api.collect(CollectBody(collectId, type)))
        if (response != null) {
            // a：原始 HTTP 响应（h() 是否成功，d 状态码），b：body，c：错误 body
            val httpCode = response.a.d
            // A non-null body is used as it is. Only when response.a.h() is false is the error
            // content read and parsed. An empty or missing string leaves bodyData null.
            val bodyData = response.b ?: if (!response.a.h()) {
                try {
                    response.c?.string()?.takeIf { it.isNotEmpty() }?.let {
                        Gson().fromJson<BaseData<*>>(it, BaseData::class.java)
                    }
                } catch (_: Exception) {
                    // Any exception while reading or parsing the error content falls back to
                    // response.b.
                    response.b
                }
            } else {
                response.b
            }
            if (bodyData != null) {
                // The emitted result follows response.a.h() and not resultCode. So a parsed error
                // body still yields an ErrorResult, and its resultCode is still applied below.
                if (response.a.h()) {
                    ResultEmitter.emit(SuccessResult())
                } else {
                    ResultEmitter.emit(
                        ErrorResult(
                            httpCode,
                            "HTTP Error: $httpCode",
                            loading == IdleResult
                        )
                    )
                }
                val resultCode = bodyData.resultCode
                // favoriteStatus changes only when resultCode is exactly "A00000". For example,
                // type 1 with "A00000" sets favoriteStatus to 1, while any other code only clears
                // loading.
                webState.update { current ->
                    if (!resultCode.isNullOrEmpty() && resultCode == "A00000") {
                        current.copy(
                            loading = false,
                            favoriteStatus = type
                        )
                    } else {
                        current.copy(loading = false)
                    }
                }
                bodyData
            } else {
                // With no usable body, code 10001 is reported when response.a.h() is true;
                // otherwise the HTTP code is reported.
                ResultEmitter.emit(
                    ErrorResult(
                        if (response.a.h()) 10001 else httpCode,
                        if (response.a.h()) "Response body is null" else "Error code: $httpCode",
                        loading == IdleResult
                    )
                )
                null
            }
        } else {
            ResultEmitter.emit(
                ErrorResult(
                    10000,
                    "Response is null",
                    loading == IdleResult
                )
            )
            null
        }
    } catch (e: Exception) {
        val warnMessage = "Network call failed: $e"
        // Any exception is reported with code 10002 and its text, and null is returned. webState
        // is not touched on this path.
        ResultEmitter.emit(
            ErrorResult(
                10002,
                warnMessage,
                loading == IdleResult
            )
        )
        null
    }
}
