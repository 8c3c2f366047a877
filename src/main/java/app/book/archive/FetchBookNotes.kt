/*
 * Fetches the notes for an archive and reports progress through ResultEmitter: the loading state
 * is emitted first, then an error or success result. When the call fails with no body, the error
 * body is parsed with Gson as the same envelope type. Any parsed envelope, even one from a failed
 * status, is returned and its note list is written into mutableState. Every other outcome returns
 * null.
 */
package app.book.archive

import request.LoadingState as ApiInstance
import request.RequestState as ApiResult
import request.EmptyContext
import request.ErrorResult
import request.ResultEmitter
import request.SuccessResult
import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.book.BookArchiveViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.data.entities.BookNotesList

/**
 * Loads the notes of an archive and stores them in the view state.
 */
suspend fun BookArchiveViewModel.fetchBookNotes(archiveId: String): BaseData<*>? {
    val api: ApiResult = ApiInstance
    val `object` = EmptyContext
    return try {
        ResultEmitter.emit(api)
        val repository = this@fetchBookNotes.repository
        val response = repository.api.getBookNotePage(archiveId, 1, 3, false)
        if (response == null) {
            ResultEmitter.emit(ErrorResult(10000, "Response is null", api == `object`))
            null
        } else {
            val data: BaseData<*>? = response.body()
            val meta = response.raw()

            // Parse error body if data is null and the call failed
            var baseData = data
            // The error body is read only when there is no body and the status failed. A read or
            // parse failure is swallowed and leaves baseData null, so control falls to the Error
            // code branch below.
            if (data == null && !meta.isSuccessful) {
                try {
                    val errorBodyStr = response.errorBody()?.string()
                    if (errorBodyStr != null && errorBodyStr.isNotEmpty()) {
                        // The anonymous TypeToken keeps the BookNotesList type argument, so Gson
                        // builds data as that type and not as a plain map.
                        baseData = Gson().fromJson<BaseData<BookNotesList>>(errorBodyStr, object : TypeToken<BaseData<BookNotesList>>() {}.type)
                    }
                } catch (ignored: Exception) {
                }
            }

            // A null envelope with a successful status gives code 10001. With a failed status the
            // HTTP code is both the code and the message; for example 404 gives "Error code: 404".
            if (baseData == null) {
                if (meta.isSuccessful) {
                    ResultEmitter.emit(ErrorResult(10001, "Response body is null", api == `object`))
                } else {
                    val code = meta.code
                    ResultEmitter.emit(ErrorResult(code, "Error code: " + code, api == `object`))
                }
                null
            } else {
                val code = meta.code
                // An envelope parsed from an error body still emits an HTTP Error result, but
                // execution goes on and the state is still updated below.
                if (meta.isSuccessful) {
                    ResultEmitter.emit(SuccessResult())
                } else {
                    ResultEmitter.emit(ErrorResult(code, "HTTP Error: " + code, api == `object`))
                }

                val finalResult = baseData as BaseData<*>
                // If data is not a BookNotesList, this cast throws and the outer catch emits a
                // 10002 result.
                val commentList = finalResult.data as BookNotesList?

                // Store into view state
                val stateFlow = this@fetchBookNotes.mutableState
                var currentState: BookArchiveState
                // This compare-and-set loop rereads the state and retries if another writer
                // changed it in between, so concurrent changes to other fields are kept. A null
                // list sets commentList to null.
                do {
                    currentState = stateFlow.value
                } while (!stateFlow.compareAndSet(currentState, currentState.copy(commentList = commentList?.list)))

                finalResult
            }
        }
    } catch (e: Exception) {
        // Any exception from the call, the casts or the state update ends here and returns null.
        val errorMessage = "Network call failed: ${e.message}"
        ResultEmitter.emit(ErrorResult(10002, errorMessage, api == `object`))
        null
    }
}
