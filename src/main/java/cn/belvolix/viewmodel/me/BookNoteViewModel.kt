/*
 * Loads pages of a user's book notes from the remote API and deletes chosen notes. fetchPage sends
 * the first extra param, the list index from uiState and the page number to getPersonalNotePage.
 * It reports loading, then success or an error, through ResultEmitter, and returns the page's
 * ListData or null. Deletion runs in viewModelScope and hands the notes, this ViewModel and the
 * context to NoteIdCollector.
 */
package cn.belvolix.viewmodel.me

import android.content.Context
import androidx.lifecycle.viewModelScope
import request.RequestState as ApiResult
import request.ErrorResult
import request.EmptyContext as IdleResult
import request.LoadingState as LoadingResult
import request.ResultEmitter
import request.SuccessResult
import cn.belvolix.data.BaseData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.data.entities.ListData
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.favorites.ListViewModel
import app.book.impl.BookInterfaceImpl
import app.favorites.EditState
import app.me.sync.NoteIdCollector
import dagger.hilt.android.lifecycle.HiltViewModel
import io.legado.app.data.entities.BookNotes
import javax.inject.Inject

@HiltViewModel
class BookNoteViewModel @Inject constructor(val remoteSource: BookInterfaceImpl) : ListViewModel() {

    /**
     * Emits LoadingResult first and then an error or success state before returning. If no params
     * were passed, params[0] throws inside the try, so the call ends as the 10002 error and
     * returns null.
     */
    override suspend fun fetchPage(
        page: Int,
        vararg params: String
    ): ListData<BookNotes>? {
        val loadingState: ApiResult = LoadingResult
        val rootData: BaseData<*>? = try {
            ResultEmitter.emit(loadingState)
            val response =
                remoteSource.api.getPersonalNotePage(params[0], uiState.value.index, page)
            // A null Response returns straight from the function and skips the cast at the end.
            if (response == null) {
                ResultEmitter.emit(ErrorResult(10000, "Response is null", loadingState == IdleResult))
                return null
            }

            var validBody: BaseData<*>? = response.body()

            // Only a failed call with no body gets a second try. The error body is read once as
            // text and parsed into the same BaseData shape, so an error status that still carries
            // the JSON envelope yields data. Empty or unparsable text leaves validBody null.
            if (validBody == null && !response.isSuccessful) {
                // Attempt to parse the error body for error info
                response.errorBody()?.let { errorBody ->
                    try {
                        val errorString = errorBody.string()
                        if (errorString.isNotEmpty()) {
                            validBody = Gson().fromJson<BaseData<ListData<BookNotes>>>(
                                errorString,
                                object : TypeToken<BaseData<ListData<BookNotes>>>() {}.type
                            )
                        }
                    } catch (e: Exception) {
                        // An unreadable error body is ignored
                    }
                }
            }

            val isSuccess = response.isSuccessful
            val statusCode = response.code()

            // Parsed data is returned even on a failed status. For example, a 404 whose error body
            // parses emits ErrorResult(404, "HTTP Error: 404") and still hands its data on.
            if (validBody != null) {
                if (isSuccess) {
                    // Handle success state
                    ResultEmitter.emit(SuccessResult())
                } else {
                    // Handle error state
                    ResultEmitter.emit(ErrorResult(statusCode, "HTTP Error: $statusCode", loadingState == IdleResult))
                }
                // Return the data when body is not null
                validBody
            } else {
                // A 2xx with no body is reported under code 10001. A failed status with an empty
                // or unreadable error body uses the HTTP code itself, so 500 gives "Error code:
                // 500".
                if (isSuccess) {
                    ResultEmitter.emit(ErrorResult(10001, "Response body is null", loadingState == IdleResult))
                } else {
                    // Handle error state
                    val errorMessage = "Error code: $statusCode"
                    ResultEmitter.emit(ErrorResult(statusCode, errorMessage, loadingState == IdleResult))
                }
                // Return null when body is null
                null
            }
        } catch (e: Exception) {
            // Any exception thrown by the request or by the parsing ends here as code 10002, with
            // the exception's message.
            ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", loadingState == IdleResult))
            null
        }
        // Returns null when there is no root data or its data field is null; otherwise the field
        // is cast to the note list type.
        return rootData?.data as ListData<BookNotes>?
    }

    /** Deletes the picked notes on the server, then from the list (NoteIdCollector). */
    fun deleteNotes(context: Context, notes: List<BookNotes>) {
        // Because it is launched in viewModelScope, the deletion is cancelled if the ViewModel is
        // cleared. The launched coroutine's own scope is what collect receives.
        viewModelScope.launch { NoteIdCollector(notes, this@BookNoteViewModel, context).collect(this) }
    }

    /** Deletes every listed note of the book. */
    @Suppress("UNCHECKED_CAST")
    fun clearNotes(context: Context, state: EditState) = deleteNotes(context, state.list.orEmpty() as List<BookNotes>)
}
