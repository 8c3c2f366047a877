/*
 * Submits feedback text and image strings through the repository API and reports the outcome
 * through ResultEmitter, toasts and mutableState. The inner try turns every outcome into either a
 * BaseData or null: a missing response, a null body, a false a.h() or a thrown exception each emit
 * a RequestError with its own code. Only the success path toasts, copies the state with an empty
 * string, an empty list and false, and calls onDone. A null result instead toasts a failure and
 * clears only isSubmitting, and the outer catch does the same for anything thrown outside the
 * inner try.
 */
package app.feedback

import android.app.Activity
import android.content.Context
import cn.belvolix.data.BaseData
import cn.belvolix.data.FeedbackSubmitBody
import cn.belvolix.viewmodel.feedback.FeedbackSubmitViewModel
import com.google.gson.Gson
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.flow.update
import request.ErrorResult as RequestError
import request.LoadingState as RequestLoading
import request.RequestState
import request.SuccessResult as RequestSuccess
import request.ResultEmitter
import request.EmptyContext as SilentLoading
import G9.a
import G9.b
import G9.c
import q9.d
import q9.h

suspend fun FeedbackSubmitViewModel.submitFeedback(
    content: String,
    images: List<String>,
    context: Context,
    onDone: () -> Unit
) {
    try {
        val body = FeedbackSubmitBody(content, images)
        val loading: RequestState = RequestLoading
        // Every branch below yields null except the one with a body and a true h(), which yields
        // that BaseData; the check after this block relies on that.
        val baseResult: BaseData<*>? = try {
            ResultEmitter.emit(loading)
            val response = repository.api.submitFeedback(body)

            if (response == null) {
                ResultEmitter.emit(RequestError(10000, "Response is null", loading == SilentLoading))
                null
            } else {
                var responseBody: Any? = response.b
                // An unsuccessful response may still carry a BaseData in its error body
                if (responseBody == null && !response.a.h()) {
                    // A read or parse failure is swallowed, so the code falls through to the
                    // null-body case below and still reports the status code.
                    try {
                        val errorBody = response.c
                        if (errorBody != null) {
                            val bodyString = errorBody.string()
                            if (bodyString.isNotEmpty()) {
                                responseBody = Gson().fromJson(bodyString, BaseData::class.java)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // Example: a response with a false h(), code 500 and an empty error body arrives
                // here and emits RequestError(500, "Error code: 500", ...).
                if (responseBody == null) {
                    val successful = response.a.h()
                    val code = response.a.d
                    if (successful) {
                        ResultEmitter.emit(RequestError(10001, "Response body is null", loading == SilentLoading))
                    } else {
                        ResultEmitter.emit(RequestError(code, "Error code: $code", loading == SilentLoading))
                    }
                    null
                } else {
                    val successful = response.a.h()
                    val code = response.a.d
                    // A body parsed from the error body still has a false h(), so it is reported
                    // as an HTTP error, not a success.
                    if (successful) {
                        ResultEmitter.emit(RequestSuccess())
                        val data = responseBody as BaseData<*>
                        (context as? Activity)?.toastOnUi("提交成功")
                        // The state is reset before onDone runs, so the callback sees it already
                        // cleared.
                        mutableState.update { it.copy("", emptyList(), false) }
                        onDone()
                        data
                    } else {
                        ResultEmitter.emit(RequestError(code, "HTTP Error: $code", loading == SilentLoading))
                        null
                    }
                }
            }
        } catch (e: Exception) {
            ResultEmitter.emit(
                RequestError(10002, "Network call failed: ${e.message}", loading == SilentLoading)
            )
            null
        }

        if (baseResult == null) {
            (context as? Activity)?.toastOnUi("提交失败")
            mutableState.update { it.copy(isSubmitting = false) }
        }
    } catch (e: Exception) {
        (context as? Activity)?.toastOnUi("提交失败: ${e.message}")
        // Content and images stay in the state, and only the submitting flag is turned off.
        mutableState.update { it.copy(isSubmitting = false) }
    }
}
