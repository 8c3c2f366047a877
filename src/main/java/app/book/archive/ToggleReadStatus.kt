/*
 * Toggles a book's read status on the server, picking the repository call from the current
 * readStatus. It reports progress through ResultEmitter as a loading state followed by an error or
 * success result. A missing body on a failed status is parsed from the error body. A null envelope
 * returns null, and a parsed one is returned even when the HTTP status failed. Only when the
 * envelope's resultCode equals A00000 is the passed BookInfo changed and written into
 * mutableState.
 */
package app.book.archive

import request.RequestState as ApiResult
import request.EmptyContext
import request.ErrorResult
import request.LoadingState as ReadStatusApiInstance
import request.ResultEmitter
import request.SuccessResult
import cn.belvolix.data.BaseData
import cn.belvolix.data.BookOperationBody
import cn.belvolix.viewmodel.book.BookArchiveViewModel
import com.google.gson.Gson
import io.legado.app.data.entities.BookInfo

/**
 * Flips the read status of a book on the server and, on success, in the view state.
 */
suspend fun BookArchiveViewModel.toggleReadStatus(bookInfo: BookInfo): BaseData<*>? {
    val api: ApiResult = ReadStatusApiInstance
    val `object` = EmptyContext
    return try {
        ResultEmitter.emit(api)
        val repository = this@toggleReadStatus.repository
        // A null bookIdStr is sent as an empty string and does not stop the request.
        val bookId = bookInfo.bookIdStr ?: ""

        // A readStatus of 0 selects postBookOperation and any other value selects
        // runBookOperation. Both get the same body, with 1 as its second argument.
        val response = if (bookInfo.readStatus == 0) {
            repository.postBookOperation(BookOperationBody(bookId, 1))
        } else {
            repository.runBookOperation(BookOperationBody(bookId, 1))
        }

        if (response == null) {
            ResultEmitter.emit(ErrorResult(10000, "Response is null", api == `object`))
            null
        } else {
            val data: BaseData<*>? = response.body()
            val meta = response.raw()

            var baseData = data
            // The error body is parsed only when there is no body and the status failed. Read or
            // parse errors are swallowed and leave baseData null.
            if (data == null && !meta.isSuccessful) {
                try {
                    val errorBodyStr = response.errorBody()?.string()
                    if (errorBodyStr != null && errorBodyStr.isNotEmpty()) {
                        // The raw BaseData class is used, so data in the envelope has no specific
                        // type. Only resultCode is read from it below.
                        baseData = Gson().fromJson(errorBodyStr, BaseData::class.java)
                    }
                } catch (ignored: Exception) {
                }
            }

            // A null envelope gives code 10001 on a successful status, or the HTTP code itself on
            // a failed one.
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
                // A failed status with a parsed envelope still emits HTTP Error, yet the
                // resultCode check below can still flip the status.
                if (meta.isSuccessful) {
                    ResultEmitter.emit(SuccessResult())
                } else {
                    ResultEmitter.emit(ErrorResult(code, "HTTP Error: " + code, api == `object`))
                }

                val finalResult = baseData as BaseData<*>
                val resultCode = finalResult.resultCode

                // The status flips only on an exact A00000. A missing or different code leaves the
                // book and the state unchanged, but the envelope is still returned.
                if (!(resultCode == null || resultCode.isEmpty()) && resultCode == "A00000") {
                    // Flip the read status and push the book into the view state
                    if (bookInfo.readStatus == 0) {
                        // A 0 becomes 1 and every other value becomes 0; for example, 2 becomes 0.
                        bookInfo.readStatus = 1
                    } else {
                        bookInfo.readStatus = 0
                    }

                    // The caller's BookInfo instance itself is stored, so the caller and the state
                    // share the flipped value. The loop retries until no other writer has changed
                    // the state between the read and the set.
                    val stateFlow = this@toggleReadStatus.mutableState
                    var currentState: BookArchiveState
                    do {
                        currentState = stateFlow.value
                    } while (!stateFlow.compareAndSet(currentState, currentState.copy(bookInfo = bookInfo)))
                }
                finalResult
            }
        }
    } catch (e: Exception) {
        // Any exception, including one from the repository call, emits 10002 with the exception
        // message and returns null.
        val errorMessage = "Network call failed: ${e.message}"
        ResultEmitter.emit(ErrorResult(10002, errorMessage, api == `object`))
        null
    }
}
