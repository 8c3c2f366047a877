package app.me.sync

import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.me.SettingViewModel
import com.google.gson.Gson
import kotlin.coroutines.cancellation.CancellationException
import request.LoadingState as ApiCallProvider
import request.EmptyContext
import request.ErrorResult
import request.RequestState as RequestResult
import request.ResultEmitter
import request.SuccessResult

suspend fun SettingViewModel.requestBaseData(): BaseData<*>? {
    // The provider is emitted as the first status, before the logout call is made.
    val source: RequestResult = ApiCallProvider
    return try {
        ResultEmitter.emit(source)
        val response = repository.api.logout()

        // A missing response is reported as an error.
        if (response == null) {
            // Codes 10000, 10001 and 10002 are local codes for a null response, an empty
            // successful body and a thrown exception. Other codes are HTTP statuses.
            ResultEmitter.emit(
                ErrorResult(
                    code = 10000,
                    message = "Response is null",
                    silent = (source == EmptyContext)
                )
            )
            return null
        }

        // Take the response body first; for failed calls fall back to the parsed error body.
        var parsedData: BaseData<*>? = response.body()

        if (parsedData == null && !response.isSuccessful) {
            try {
                // An empty or unparseable error body leaves parsedData null, so the check below
                // reports the HTTP code.
                response.errorBody()?.string()?.takeIf { it.isNotEmpty() }?.let { str ->
                    parsedData = Gson().fromJson(str, BaseData::class.java)
                }
            } catch (e: Exception) {
                // Silently ignore parsing exception to allow normal error flow
            }
        }

        if (parsedData == null) {
            val message =
                if (response.isSuccessful) "Response body is null" else "Error code: ${response.code()}"
            ResultEmitter.emit(
                ErrorResult(
                    code = if (response.isSuccessful) 10001 else response.code(),
                    message = message,
                    silent = (source == EmptyContext)
                )
            )
            return null
        }

        // Emit success status, or the HTTP error while still returning the parsed data.
        if (response.isSuccessful) {
            ResultEmitter.emit(SuccessResult())
        } else {
            // A failed call whose error body parsed still returns that data, so callers receive
            // both an error status and a value.
            ResultEmitter.emit(
                ErrorResult(
                    code = response.code(),
                    message = "HTTP Error: ${response.code()}",
                    silent = (source == EmptyContext)
                )
            )
        }

        parsedData
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        // Any other failure is reported as an error and yields null.
        ResultEmitter.emit(
            ErrorResult(
                code = 10002,
                message = "Network call failed: ${e.message}",
                silent = (source == EmptyContext)
            )
        )
        return null
    }
}
