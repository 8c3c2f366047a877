/*
 * Marks all messages read through the repository and reports loading, success or failure through
 * ResultEmitter. On a matching result code, it stores the three given messages as the new message
 * center state. It returns the parsed BaseData, or null when the response, its body or the call
 * itself fails.
 */
package app.message

import androidx.constraintlayout.widget.j_2
import cn.belvolix.data.BaseData
import cn.belvolix.data.Message
import cn.belvolix.data.MessageCenterData
import cn.belvolix.data.MessageReadAllBody
import cn.belvolix.viewmodel.message.MessageCenterViewModel
import request.LoadingState as ApiRequestHolder
import request.EmptyContext
import request.ErrorResult
import request.ResultEmitter
import request.SuccessResult

suspend fun messageReadAll(
    viewModel: MessageCenterViewModel,
    body: MessageReadAllBody,
    reportMessage: Message,
    systematicMessage: Message,
    actvRemindMessage: Message
): Any? {
    val scopeLabel = ApiRequestHolder
    try {
        // Loading is emitted first, before any request work.
        ResultEmitter.emit(scopeLabel)
        val response = viewModel.repository.readAllMessages(body)
        if (response == null) {
            ResultEmitter.emit(ErrorResult(10000, "Response is null", scopeLabel == EmptyContext))
            return null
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
            baseData == null -> {

                val emit = if (rawResponse.isSuccessful) ErrorResult(10001, "Response body is null", scopeLabel == EmptyContext) else ErrorResult(rawResponse.code, "Error code: ${rawResponse.code}", scopeLabel == EmptyContext)
                ResultEmitter.emit(emit)
                return null
            }
            else -> {

                // A non-null baseData with a failed HTTP status still emits an error but does not
                // return, so the result code check and the return below still run.
                val emit = if (rawResponse.isSuccessful) SuccessResult() else ErrorResult(rawResponse.code, "HTTP Error: ${rawResponse.code}", scopeLabel == EmptyContext)
                ResultEmitter.emit(emit)
            }
        }


        // If API call is successful, update the UI state with the request data
        if (baseData?.resultCode == "A00000") {
            val successData = MessageCenterData(reportMessage, systematicMessage, actvRemindMessage)
            val currentState = viewModel.uiState
            // The loop retries until compareAndSet succeeds, and the new state ignores oldState,
            // so the three messages replace whatever summary was there.
            while (true) {
                val oldState = currentState.value
                val newState = MessageCenterState(summaryList = successData)
                if (currentState.compareAndSet(oldState, newState)) {
                    break
                }
            }
        }

        return baseData

    } catch (e: Exception) {

        // Any exception from the request or the emits ends here with code 10002 and a null return.
        ResultEmitter.emit(ErrorResult(10002, j_2.q(e, StringBuilder("Network call failed: ")), scopeLabel == EmptyContext))

    }
    return null
}
