/*
 * Fetches the app configuration and stores it in the user session. loadConfig emits the loading
 * state and calls the config endpoint. It uses the body or, on a failed status, a payload parsed
 * from the error body. It emits SuccessResult or an ErrorResult carrying the HTTP status or code
 * 10000, 10001 or 10002. It then sets UserSession.configData to the payload's data, or to null,
 * and returns whether that data is present.
 */
package cn.belvolix.viewmodel.login

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import request.LoadingState as ApiRequestHolder
import request.EmptyContext
import request.RequestState as RequestScope
import request.ResultEmitter
import app.book.impl.BookInterfaceImpl
import session.UserSession
import cn.belvolix.data.AllConfigData
import cn.belvolix.data.BaseData

@HiltViewModel
class PhoneViewModel @Inject constructor(val repo: BookInterfaceImpl) : ViewModel() {

    /**
     * Returns true only when a payload with non-null data was obtained. A payload from an error
     * body counts, so a 500 whose body parses still returns true after emitting ErrorResult(500,
     * "HTTP Error: 500").
     */
    suspend fun loadConfig(): Boolean {
        return try {
            val scope: RequestScope = ApiRequestHolder
            // The run block's value becomes base: the payload, or null on every failure path.
            val base = ApiRequestHolder.run {
                try {
                    ResultEmitter.emit(scope)
                    val resp = repo.api.getAllConfigInfo("2.2.1")
                    if(resp != null) {
                        val jsonStatus = resp.raw()
                        // On a failed response, try to read the payload from the error body
                        val b = resp.body() ?: run {
                            if (!jsonStatus.isSuccessful) {
                                try {
                                    resp.errorBody()?.string()?.let {
                                        if (it.isNotEmpty()) com.google.gson.Gson().fromJson<BaseData<AllConfigData>>(it, object : com.google.gson.reflect.TypeToken<BaseData<AllConfigData>>() {}.type) else null
                                    }
                                } catch (e: Exception) {
                                    null
                                }
                            } else null
                        }
                        val httpCode = jsonStatus.code
                        // The status and whether a payload exists choose the event. A payload with
                        // success emits SuccessResult and a payload with failure emits the HTTP
                        // error. No payload with success emits 10001, and no payload with failure
                        // emits the plain status code.
                        if (b != null) {
                            if (jsonStatus.isSuccessful) {
                                ResultEmitter.emit(request.SuccessResult())
                            } else {
                                ResultEmitter.emit(
                                    request.ErrorResult(
                                        code = httpCode,
                                        message = "HTTP Error: $httpCode",
                                        silent = scope == EmptyContext
                                    )
                                )
                            }
                            b
                        } else {
                            if (jsonStatus.isSuccessful) {
                                ResultEmitter.emit(
                                    request.ErrorResult(
                                        code = 10001,
                                        message = "Response body is null",
                                        silent = scope == EmptyContext
                                    )
                                )
                            } else {
                                ResultEmitter.emit(
                                    request.ErrorResult(
                                        code = httpCode,
                                        message = "Error code: $httpCode",
                                        silent = scope == EmptyContext
                                    )
                                )
                            }
                            null
                        }
                    }else{
                        ResultEmitter.emit(
                            request.ErrorResult(
                                code = 10000,
                                message = "Response is null",
                                silent = scope == EmptyContext
                            )
                        )
                        null
                    }
                } catch (e: Exception) {
                    // Call failures become 10002 and a null base.
                    ResultEmitter.emit(
                        request.ErrorResult(
                            code = 10002,
                            message = "Network call failed: ${e.message}",
                            silent = scope == EmptyContext
                        )
                    )
                    null
                }
            }
            val convertedBase = base
            // Assigned on every completed call, so a failed load overwrites an earlier
            // configuration with null. A data value of another type throws here and is caught
            // below, leaving configData unchanged and returning false.
            UserSession.configData = convertedBase?.data as AllConfigData?
            if (convertedBase?.data != null) {
                 true
            } else {
                 false
            }
        } catch (e: Exception) {
            // Anything thrown outside the inner catch, such as that cast, gives false without
            // emitting an error event.
            false
        }
    }
}
