/*
 * Fetches book info for a book id, reports each outcome through ResultEmitter, and on success
 * stores the book in the view model's uiState. The shared emitter first gets the loading state,
 * then exactly one SuccessResult or ErrorResult. The function returns the parsed BaseData, or null
 * whenever no data could be obtained.
 */
package app.me.sync

import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.me.BookNoteViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.legado.app.data.entities.BookInfo

import kotlinx.coroutines.flow.update

import request.ErrorResult
import request.RequestState as LoadingType
import request.PageLoading
import request.ResultEmitter
import request.EmptyContext as SilentLoading
import request.SuccessResult
import G9.a
import G9.b
import G9.c
import q9.d
import q9.h

suspend fun BookNoteViewModel.noteFetch(bookId: String): BaseData<*>? {
    // The loading state is fixed, so the last flag of every ErrorResult is this state compared
    // with SilentLoading.
    val loadingState: LoadingType = PageLoading
    try {
        ResultEmitter.emit(loadingState)
        val response = remoteSource.api.getBookInfoDetail(
            bookId,
            false,
            false,
            false
        )
        if (response == null) {
            ResultEmitter.emit(ErrorResult(10000, "Response is null", loadingState == SilentLoading))
            return null
        }
        // A failed response may still carry a BaseData in its error body
        val baseData: BaseData<*>? = response.b ?: if (!response.a.h()) {
            try {
                val errorJson = response.c?.string()
                if (!errorJson.isNullOrEmpty()) {
                    // The anonymous TypeToken keeps the BookInfo type argument, so data.data is
                    // built as BookInfo rather than left as a generic map.
                    Gson().fromJson<BaseData<BookInfo>>(errorJson, object : TypeToken<BaseData<BookInfo>>() {}.type)
                } else null
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        val data = baseData
        if (data == null) {
            // With no data there are two codes. h() true maps to 10001, and h() false reuses
            // response.a.d as both the code and the message, e.g. d = 404 gives "Error code: 404".
            if (response.a.h()) {
                ResultEmitter.emit(
                    ErrorResult(
                        10001, "Response body is null", loadingState == SilentLoading
                    )
                )
            } else {
                ResultEmitter.emit(
                    ErrorResult(
                        response.a.d,
                        "Error code: ${response.a.d}",
                        loadingState == SilentLoading
                    )
                )
            }
            return null
        } else {
            // Data parsed when h() is false still emits an ErrorResult, yet falls through to
            // update uiState and return the data.
            if (response.a.h()) {
                ResultEmitter.emit(SuccessResult())
            } else {
                ResultEmitter.emit(
                    ErrorResult(
                        response.a.d,
                        "HTTP Error: ${response.a.d}",
                        loadingState == SilentLoading
                    )
                )
            }
           // The unchecked cast assumes data holds a BookInfo or null.
           uiState.update {
               it.copy(data = data.data as BookInfo?)
           }
            return baseData
        }
    } catch (e: java.lang.Exception) {
        // Any exception raised above, including one from emit itself, becomes code 10002 with its
        // message, and the function returns null.
        ResultEmitter.emit(
            ErrorResult(
                10002, "Network call failed: ${e.message}", loadingState == SilentLoading
            )
        )
        return null
    }
}
