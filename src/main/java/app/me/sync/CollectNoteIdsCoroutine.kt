/*
 * Sends one batch-delete request for the given notes and books, reports its progress through
 * ResultEmitter, and then updates the note view model's UI state to match the server's reply. The
 * ID lists are built first. The network call runs in an async block that first emits a loading
 * state and then either an error or a success result. When the reply's resultCode matches
 * "A00000", the deleted items are removed from the note and book lists and from their selections,
 * or every list is cleared for a delete-all; any other code shows the server message. The caller
 * suspends until that block finishes.
 */
package app.me.sync

import android.content.Context
import cn.belvolix.data.BaseData
import cn.belvolix.data.BatchDeleteBody
import cn.belvolix.viewmodel.me.NoteViewModel
import com.google.gson.Gson
import request.EmptyContext as EmptyResult
import request.ErrorResult
import request.LoadingState as LoadingResult
import request.ResultEmitter
import request.RequestState as ResultState
import request.SuccessResult
import io.legado.app.data.entities.BookNote
import io.legado.app.data.entities.BookNotes
import io.legado.app.utils.toastOnUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

suspend fun CoroutineScope.collectNoteIds(
    noteList: List<BookNotes>?,
    consultList: List<BookNote>?,
    viewModel: NoteViewModel,
    isDeleteAll: Boolean,
    context: Context
) {

    // A null or empty noteList gives null rather than an empty list, and a note with a null
    // noteIdStr sends an empty string in its place.
    val noteIdList = noteList?.takeIf { it.isNotEmpty() }?.map { it.noteIdStr ?: "" }

    // A book whose bookIdStr is null throws here, before the async block and its try/catch, so
    // that exception reaches the caller.
    val bookIdList = consultList?.takeIf { it.isNotEmpty() }?.map { it.bookIdStr!! }

    val deferred = async {
        val requestState: ResultState = LoadingResult
        try {
            ResultEmitter.emit(requestState)
            // Both ID lists go into one body, so a single call can delete notes and books
            // together.
            val response = viewModel.apiService.api.batchDeleteNotes(
                BatchDeleteBody(bookIdList, noteIdList)
            )
            if (response == null) {
                ResultEmitter.emit(ErrorResult(10000, "Response is null", requestState == EmptyResult))
                return@async null
            }

            // A failed response may still carry a BaseData payload in its error body
            val data: BaseData<*>? = response.body() ?: if (response.isSuccessful) {
                null
            } else {
                // The error body is read and parsed as a BaseData; an empty body or a parse
                // failure yields null.
                try {
                    response.errorBody()?.string()?.takeIf { it.isNotEmpty() }
                        ?.let { Gson().fromJson(it, BaseData::class.java) }
                } catch (e: Exception) {
                    null
                }
            }

            if (data == null) {
                val isSuccessful = response.isSuccessful
                val code = response.code()
                // A successful status with no body gets code 10001, and a failed status with no
                // parsable body reports its HTTP code instead.
                if (isSuccessful) {
                    ResultEmitter.emit(ErrorResult(10001, "Response body is null", requestState == EmptyResult))
                } else {
                    ResultEmitter.emit(ErrorResult(code, "Error code: $code", requestState == EmptyResult))
                }
                return@async null
            }

            val isSuccessful = response.isSuccessful
            val code = response.code()
            // This result depends only on the HTTP status, while the state changes below depend on
            // resultCode, so a payload parsed from an error body can still change the lists.
            if (isSuccessful) {
                ResultEmitter.emit(SuccessResult())
            } else {
                ResultEmitter.emit(ErrorResult(code, "HTTP Error: $code", requestState == EmptyResult))
            }

            data?.let { baseData ->
                if (baseData.resultCode == "A00000") {

                    // Deleting everything clears all four lists instead of filtering them.
                    if (isDeleteAll) {
                        viewModel.uiState.update {
                            it.copy(
                                delete = false,
                                noteList = null,
                                selectedNoteList = null,
                                noteBookList = null,
                                selectedNoteBookList = null
                            )
                        }
                    } else {
                        if (!noteList.isNullOrEmpty()) {
                            // Items are matched with equals, and the filtered lists are built from
                            // state.value before update is called. If both noteList and
                            // consultList are given, state is updated twice.
                            val updatedNoteList = (viewModel.state.value)
                                .noteList?.filterNot { item -> item in noteList }

                            val updatedSelectedNoteList =
                                viewModel.state.value.selectedNoteList?.filterNot { item ->
                                    item in noteList
                                }

                            viewModel.uiState.update {
                                it.copy(
                                    delete = false,
                                    noteList = updatedNoteList,
                                    selectedNoteList = updatedSelectedNoteList
                                )
                            }
                        }

                        if (!consultList.isNullOrEmpty()) {
                            val updatedConsultList = viewModel.state.value
                                .noteBookList?.filterNot { item -> item in consultList }

                            val updatedSelectedConsultList =
                                viewModel.state.value.selectedNoteBookList?.filterNot { item ->
                                    item in consultList
                                }

                            viewModel.uiState.update {
                                it.copy(
                                    delete = false,
                                    noteBookList = updatedConsultList,
                                    selectedNoteBookList = updatedSelectedConsultList
                                )
                            }
                        }
                    }
                } else {

                    // For any other resultCode, the delete flag is reset and the server's
                    // resultMsg is shown if it has one.
                    viewModel.uiState.update {
                        baseData.resultMsg?.let { message -> context.toastOnUi(message) }
                        it.copy(delete = false)
                    }

                }

            } ?: run {

                viewModel.uiState.update {
                    context.toastOnUi("请求出错了")
                    it.copy(delete = false)
                }
            }

            data
        } catch (e: Exception) {
            // Any exception thrown inside the block, including one from the API call, becomes
            // error 10002 and makes the block return null.
            ResultEmitter.emit(
                ErrorResult(10002, "Network call failed: ${e.message}", requestState == EmptyResult)
            )
            null
        }

    }

    // The block returns the parsed BaseData or null, and that value is not used here; awaiting
    // only makes the caller suspend until the request and the state updates are done.
    deferred.await()

}
