package cn.belvolix.viewmodel.login

import androidx.lifecycle.ViewModel
import app.api.ApiRequestHolder
import app.api.EmptyContext
import app.api.RequestScope
import app.api.ResultEmitter
import app.book.impl.BookInterfaceImpl
import session.UserSession
import cn.belvolix.data.AllConfigData
import cn.belvolix.data.BaseData

class PhoneViewModel(val repo: BookInterfaceImpl) : ViewModel() {

    /**
     * Returns true only when a config payload was received, and stores it in
     * UserSession.allConfig, so a failed load sets it to null.
     */
    suspend fun loadConfig(): Boolean {
        return try {
            val scope: RequestScope = ApiRequestHolder
            val base = app.api.ApiRequestHolder.run {
                try {
                    ResultEmitter.emit(scope)
                    val resp = repo.api.getAllConfig("2.2.1")
                    if(resp != null) {
                        val jsonStatus = resp.status
                        // On a failed response, try to read the payload from the error body
                        val b = resp.data ?: run {
                            if (!jsonStatus.isSuccess) {
                                try {
                                    resp.body?.string()?.let {
                                        if (it.isNotEmpty()) com.google.gson.Gson().fromJson(it, BaseData::class.java) else null
                                    }
                                } catch (e: Exception) {
                                    null
                                }
                            } else null
                        }
                        val httpCode = jsonStatus.code
                        // A payload from an error body still counts, so loadConfig can return true
                        // even though an HTTP error was emitted.
                        if (b != null) {
                            if (jsonStatus.isSuccess) {
                                ResultEmitter.emit(app.api.SuccessResult())
                            } else {
                                ResultEmitter.emit(
                                    app.api.ErrorResult(
                                        code = httpCode,
                                        message = "HTTP Error: $httpCode",
                                        context = scope == EmptyContext
                                    )
                                )
                            }
                            b
                        } else {
                            // Codes match the list screen: 10001 for a success with no body,
                            // otherwise the HTTP code.
                            if (jsonStatus.isSuccess) {
                                ResultEmitter.emit(
                                    app.api.ErrorResult(
                                        code = 10001,
                                        message = "Response body is null",
                                        context = scope == EmptyContext
                                    )
                                )
                            } else {
                                ResultEmitter.emit(
                                    app.api.ErrorResult(
                                        code = httpCode,
                                        message = "Error code: $httpCode",
                                        context = scope == EmptyContext
                                    )
                                )
                            }
                            null
                        }
                    }else{
                        ResultEmitter.emit(
                            app.api.ErrorResult(
                                code = 10000,
                                message = "Response is null",
                                context = scope == EmptyContext
                            )
                        )
                        null
                    }
                } catch (e: Exception) {
                    // Call failures become 10002 and a null base, so the outer catch only sees
                    // failures from the cast below.
                    ResultEmitter.emit(
                        app.api.ErrorResult(
                            code = 10002,
                            message = "Network call failed: ${e.message}",
                            context = scope == EmptyContext
                        )
                    )
                    null
                }
            }
            val convertedBase = base
            // If data is not an AllConfigData the cast throws before assignment, leaving the
            // previous allConfig and returning false.
            UserSession.configData = convertedBase?.data as AllConfigData?
            if (convertedBase?.data != null) {
                 true
            } else {
                 false
            }
        } catch (e: Exception) {
            false
        }
    }
}
