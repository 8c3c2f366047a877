/*
 * Sends the session's profile fields to the update endpoint, emitting a loading state first and
 * then a success or error result. It returns the response body, or a body parsed from the error
 * body when the call failed, and null when neither could be read. Any exception thrown along the
 * way is reported as error 10002 and returns null.
 */
package app.me.sync

import request.LoadingState as ApiRequestHolder
import request.EmptyContext
import request.ErrorResult
import request.ResultEmitter
import request.SuccessResult
import session.UserSession
import cn.belvolix.data.BaseData
import cn.belvolix.data.UserInfoBody
import cn.belvolix.viewmodel.me.UserViewModel
import com.google.gson.Gson

suspend fun UserViewModel.UserInfoPostCoroutine():Any?{
    val requestKey: Any = ApiRequestHolder
    try {
        ResultEmitter.emit(ApiRequestHolder)
        // Fields are copied from the current session, so with no session user every field is null.
        val userInfo = UserInfoBody(UserSession.userInfo?.avatar,UserSession.userInfo?.birthDate,
            UserSession.userInfo?.sex,UserSession.userInfo?.signature,UserSession.userInfo?.userName)
        val apiResponse = repository.api.updateUserProfile(userInfo)

        // No response at all
        if (apiResponse == null) {
            ResultEmitter.emit(
                ErrorResult(10000, "Response is null", requestKey == EmptyContext))
            return null
        }
        var status = apiResponse.raw()
        var resultCode = status.code

        var userAuthInfo: BaseData<*>? = apiResponse.body()

        // Body is null and the call failed: try to parse the error body instead
        if (userAuthInfo == null && (!status.isSuccessful)) {
            try {
                val rawBody = apiResponse.errorBody()?.string()
                if (rawBody != null && rawBody.isNotEmpty()) {
                    userAuthInfo = Gson().fromJson(rawBody, BaseData::class.java)
                }
            } catch (jsonEx: Exception) {
            }
        }
        // For example, a 404 with an unreadable error body emits ErrorResult with code 404 and
        // message "Error code: 404", then returns null.
        if (userAuthInfo == null) {
            if (status.isSuccessful) {
                ResultEmitter.emit(
                    ErrorResult(10001, "Response body is null", requestKey == EmptyContext)
                )
            } else {
                ResultEmitter.emit(
                    ErrorResult(resultCode, "Error code: $resultCode", requestKey == EmptyContext)
                )
            }
            return null
        }
        // Emit success or error result based on HTTP status code
        if (status.isSuccessful) {
            ResultEmitter.emit(SuccessResult())
        } else {
            ResultEmitter.emit(
                ErrorResult(resultCode, "HTTP Error: $resultCode", requestKey == EmptyContext)
            )
        }
        return userAuthInfo
    } catch (e: Exception) {
        val errorMessage = "Network call failed: " + e.message
        ResultEmitter.emit(
            ErrorResult(10002, errorMessage, requestKey == EmptyContext)
        )
        return null

    }
}
