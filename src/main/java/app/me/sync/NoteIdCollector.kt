package app.me.sync

import android.content.Context
import cn.belvolix.data.BaseData
import cn.belvolix.data.BatchDeleteBody
import cn.belvolix.viewmodel.me.BookNoteViewModel
import com.google.gson.Gson
import io.legado.app.data.entities.BookNotes
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import request.EmptyContext as QuietLoading
import request.ErrorResult as RequestError
import request.RequestState
import request.ResultEmitter as RequestStateBus
import request.SuccessResult as RequestSuccess
import request.LoadingState as ShowLoading

/**
 * Collects note IDs from a list of [BookNotes], deletes those notes on the server
 * and removes them from the [BookNoteViewModel] lists on success.
 *
 * @property notes The list of BookNotes to collect IDs from, may be null
 * @property viewModel The BookNoteViewModel for state management
 * @property context The Android context for UI feedback
 */
class NoteIdCollector(
    private val notes: List<BookNotes>?,
    private val viewModel: BookNoteViewModel,
    private val context: Context
) {

    /**
     * Collects note IDs and runs the batch delete request
     *
     * @param scope The CoroutineScope for launching coroutines
     */
    suspend fun collect(scope: CoroutineScope) {
        // A null or empty notes list still sends the request, with ids set to null. A note without
        // noteIdStr contributes an empty string, so there is one id per note.
        val ids = if (!notes.isNullOrEmpty()) {
            notes.map { it.noteIdStr ?: "" }
        } else {
            null
        }

        // Suspends until the delete request and all state updates have finished.
        scope.async { batchDelete(ids) }.await()
    }

    /**
     * Sends the batch delete request, publishes its request state and updates the UI state.
     * Returns the response data, or null when the request failed.
     */
    private suspend fun batchDelete(ids: List<String>?): BaseData<*>? {
        val startState: RequestState = ShowLoading
        try {
            RequestStateBus.emit(startState)

            val response = viewModel.remoteSource.api.batchDeleteNotes(BatchDeleteBody(noteIdList = ids))
            // A null response emits error 10000 and leaves the UI state unchanged.
            if (response == null) {
                RequestStateBus.emit(RequestError(10000, "Response is null", startState == QuietLoading))
                return null
            }

            var data: BaseData<*>? = response.body()
            // errorBody() is read only when there is no parsed body. A payload that is missing or
            // unparsable leaves data null.
            if (data == null && !response.isSuccessful) {
                // A failed response may still carry a BaseData payload in its error body
                data = try {
                    val errorJson = response.errorBody()?.string()
                    if (!errorJson.isNullOrEmpty()) {
                        Gson().fromJson(errorJson, BaseData::class.java)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
            }

            // With no payload, a 2xx reply is reported as error 10001 and any other reply by its
            // HTTP code. Either way the UI state is not touched.
            if (data == null) {
                val success = response.isSuccessful
                val code = response.code()
                if (success) {
                    RequestStateBus.emit(RequestError(10001, "Response body is null", startState == QuietLoading))
                } else {
                    RequestStateBus.emit(RequestError(code, "Error code: $code", startState == QuietLoading))
                }
                return null
            }

            val success = response.isSuccessful
            val code = response.code()
            // A non-2xx reply with a parsed payload emits its HTTP code but still falls through,
            // so the server's resultMsg can be shown.
            if (success) {
                RequestStateBus.emit(RequestSuccess())
            } else {
                RequestStateBus.emit(RequestError(code, "HTTP Error: $code", startState == QuietLoading))
            }

            if (data != null) {
                // Only resultCode "A00000" removes notes locally. Any other code shows resultMsg,
                // if present, and stops loading.
                if (data.resultCode == "A00000") {
                    if (!notes.isNullOrEmpty()) {
                        // Notes are matched by equality with the entries of notes. The remaining
                        // items of selected and list keep their order.
                        val currentSelected = viewModel.state.value
                            .selected
                            ?.filter { tmp -> !notes.contains(tmp) }
                        val newList = viewModel.state.value
                            .list
                            ?.filter { tmp -> !notes.contains(tmp) }
                        viewModel.uiState.update {
                            it.copy(
                                delete = true,
                                loading = false,
                                selected = currentSelected,
                                list = newList
                            )
                        }
                    }
                } else {
                    viewModel.uiState.update {
                        data.resultMsg?.let { msg -> context.toastOnUi(msg) }
                        it.copy(loading = false)
                    }
                }
            } else {
                viewModel.uiState.update {
                    context.toastOnUi("\u8bf7\u6c42\u51fa\u9519\u4e86")
                    it.copy(loading = false)
                }
            }
            return data
        } catch (e: Exception) {
            // Any thrown exception becomes error 10002 and returns null without updating the UI
            // state.
            RequestStateBus.emit(RequestError(10002, "Network call failed: ${e.message}", startState == QuietLoading))
            return null
        }
    }
}
