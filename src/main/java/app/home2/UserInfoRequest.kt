/*
 * Fetches the current user's info, emits the caller's state and then an outcome, and on a
 * successful response stores the user in the preference cache, in UserSession and in InitManager's
 * hide-note setting. Only a successful status with a body yields that body. A null response, a
 * missing body or a failed status emits an ErrorResult and yields null. The error body is still
 * parsed on a failed status, but only to choose between the two error messages.
 */
package app.home2

import cache.CacheManager
import cn.belvolix.data.BaseData
import cn.belvolix.data.UserInfo
import cn.belvolix.viewmodel.home.HomeViewModel
import com.google.gson.Gson
import io.legado.app.InitManager
import request.EmptyContext
import request.ErrorResult
import request.RequestState as RequestScope
import request.SuccessResult
import request.emit
import session.UserSession
import kotlin.coroutines.cancellation.CancellationException

suspend fun UserInfoRequest(type: RequestScope, viewModel: HomeViewModel) =
    run {
        try {
            emit(type)

            val rawResponse = viewModel.service.api.getUserInfo()
            val bodyBase: BaseData<UserInfo>? = rawResponse?.body()

            if (rawResponse == null) {
                emit(ErrorResult(10000, "Response is null", type == EmptyContext))
                return@run null
            }

            // Without a body on a failed response, try to read the error body as the same structure
            var finalBody: BaseData<UserInfo>? = bodyBase
            if (bodyBase == null && !rawResponse.isSuccessful) {
                try {
                    val raw = rawResponse.errorBody()?.string() ?: ""
                    if (raw.isNotEmpty()) {
                        val gson = Gson()
                        // Parsed with the raw BaseData class rather than a TypeToken. The result
                        // only decides the message below, because a failed status returns null
                        // afterwards either way.
                        finalBody = gson.fromJson(raw, BaseData::class.java) as? BaseData<UserInfo>
                    }
                } catch (e: Exception) {
                    finalBody = bodyBase
                }
            }

            // For example, a 500 with an empty error body emits 500 and Error code: 500, while a
            // parseable one passes this check and later emits HTTP Error: 500.
            if (finalBody == null) {
                val code = rawResponse.code()
                emit(
                    ErrorResult(
                        if (rawResponse.isSuccessful) 10001 else code,
                        if (rawResponse.isSuccessful) "Response body is null" else "Error code: $code",
                        type == EmptyContext
                    )
                )
                return@run null
            }

            // A failed status with a parsed error body emits its error and yields null without
            // touching the cache or session.
            if (rawResponse.isSuccessful) {
                emit(SuccessResult())
            } else {
                emit(
                    ErrorResult(
                        rawResponse.code(),
                        "HTTP Error: ${rawResponse.code()}",
                        type == EmptyContext
                    )
                )
                return@run null
            }
            // The cache write, session update and hide-note setup run in this order, and only
            // after success. If the cache write throws, the session is left unchanged and a 10002
            // error follows the SuccessResult already emitted.
            CacheManager.getPreferenceStore(viewModel.context)
                .put("me_user_info", Gson().toJson(finalBody?.data))
            UserSession.userInfo = finalBody?.data
            // A missing user config or hideNote falls back to 0.
            InitManager.getInstance().initHideNote(finalBody?.data?.userConfig?.hideNote ?: 0)
            finalBody
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of reporting a 10002 error.
            if (e is CancellationException) throw e
            emit(ErrorResult(10002, "Network call failed: ${e.message}", type == EmptyContext))
            null
        }
    }
