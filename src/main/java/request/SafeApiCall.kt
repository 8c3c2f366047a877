package request

import cn.belvolix.data.BaseData
import com.google.gson.Gson
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one Retrofit call and posts its states to [ResultEmitter]: [loading] first, then one
 * [SuccessResult] or [ErrorResult]. A failed call without a body is read from its error body as a
 * [BaseData]; such a body is returned after its HTTP error is posted. Returns null on every other
 * failure and throws only when the calling coroutine is cancelled.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> safeApiCallWithGlobalHandling(
    loading: RequestState = LoadingState,
    apiCall: suspend () -> Response<T>?
): T? {
    val silent = loading == EmptyContext
    return try {
        ResultEmitter.emit(loading)
        val response = apiCall()
        if (response == null) {
            ResultEmitter.emit(ErrorResult(10000, "Response is null", silent))
            return null
        }
        var body: Any? = response.body()
        if (body == null && !response.isSuccessful) {
            body = try {
                response.errorBody()?.string()?.takeIf { it.isNotEmpty() }
                    ?.let { Gson().fromJson(it, BaseData::class.java) }
            } catch (e: Exception) {
                null
            }
        }
        val code = response.code()
        if (body == null) {
            if (response.isSuccessful) {
                ResultEmitter.emit(ErrorResult(10001, "Response body is null", silent))
            } else {
                ResultEmitter.emit(ErrorResult(code, "Error code: $code", silent))
            }
            return null
        }
        if (response.isSuccessful) {
            ResultEmitter.emit(SuccessResult())
        } else {
            ResultEmitter.emit(ErrorResult(code, "HTTP Error: $code", silent))
        }
        body as T
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", silent))
        null
    }
}
