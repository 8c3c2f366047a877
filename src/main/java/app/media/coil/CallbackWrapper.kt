/*
 * Bridges an OkHttp asynchronous call to a suspended coroutine. A response resumes the
 * continuation with that response, and an IOException resumes it with the error. When invoked as a
 * cancellation handler, it cancels the call.
 */
package app.media.coil

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CallbackWrapper(
    val call: Call,
    val continuation: CancellableContinuation<Response>,
) : Callback, (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (ignored: Throwable) {
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // A failure that arrives after the call was cancelled leaves the continuation untouched.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }
}
