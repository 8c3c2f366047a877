/*
 * Records a message read time through the repository API in a child coroutine and reports loading,
 * success or failure through ResultEmitter. The caller suspends until that child finishes. Nothing
 * is returned or stored in view model state, so the emitted events are the only outcome.
 */
package app.message

import androidx.constraintlayout.widget.j_2
import cn.belvolix.data.BaseData
import cn.belvolix.data.MessageReadBody
import cn.belvolix.viewmodel.message.MessageCenterViewModel
import request.LoadingState as ApiRequestHolder
import request.EmptyContext
import request.ErrorResult
import request.ResultEmitter
import request.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun CoroutineScope.messageReadLaunch(
    viewModel: MessageCenterViewModel,
    body: MessageReadBody
) {
    // launch followed by join runs the work as a child of the receiver scope while the caller
    // still waits, so cancelling that scope cancels the request too.
    launch {
        val scopeLabel = ApiRequestHolder
        try {
            ResultEmitter.emit(scopeLabel)
            val response = viewModel.repository.api.recordReadTime(body)
            if (response == null) {
                ResultEmitter.emit(ErrorResult(10000, "Response is null", scopeLabel == EmptyContext))
                // return@launch ends only the child coroutine, and join then returns normally.
                return@launch
            }

            // Try to get data from typed response first
            var baseData: BaseData<*>? = response.body()
            val rawResponse = response.raw()

            // If data is null and the response failed, try to parse the error body
            if (baseData == null && !rawResponse.isSuccessful) {
                try {
                    val rawBody = response.errorBody()

                    rawBody?.let {
                        val rawResponseStr = it.string()
                        if (rawResponseStr.isNotEmpty()) {
                            val gson = com.google.gson.Gson()
                            baseData = gson.fromJson(rawResponseStr, BaseData::class.java)
                        }
                    }
                } catch (e: Exception) {
                    // Silently handle parsing error
                }
            }

            when {
                baseData != null -> {

                    // Success is emitted only when the body parsed and the HTTP status succeeded.
                    val emit = if (rawResponse.isSuccessful) SuccessResult() else ErrorResult(rawResponse.code, "HTTP Error: ${rawResponse.code}", scopeLabel == EmptyContext)
                    ResultEmitter.emit(emit)

                    return@launch

                }
                else -> {
                    val emit = if (rawResponse.isSuccessful) ErrorResult(10001, "Response body is null", scopeLabel == EmptyContext) else ErrorResult(rawResponse.code, "Error code: ${rawResponse.code}", scopeLabel == EmptyContext)
                    ResultEmitter.emit(emit)
                }
            }
        } catch (e: Exception) {
            // Exceptions thrown inside the child are caught here, so they do not fail the receiver
            // scope.
            ResultEmitter.emit(ErrorResult(10002, j_2.q(e, StringBuilder("Network call failed: ")), scopeLabel == EmptyContext))
        }
    }.join()
}
