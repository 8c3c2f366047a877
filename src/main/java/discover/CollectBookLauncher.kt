/*
 * Sends a favorite-status update for one book through the view model's repository and reports
 * progress through ResultEmitter: a loading state first, then a success or error result. The reply
 * is turned into a BaseData payload, read from the body or, for a failed call, parsed from the
 * error body with Gson. Only a payload with the result code checked below puts the book into the
 * UI list and sets collectSuccess; any other payload only clears refresh.
 */
package discover

import androidx.lifecycle.viewModelScope

import cn.belvolix.data.BaseData
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.discover.DiscoverViewModel

import com.google.gson.Gson

import io.legado.app.data.entities.CollectBody

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import request.ErrorResult
import request.EmptyContext as NoLoading
import request.ResultEmitter
import request.LoadingState as ShowLoading
import request.SuccessResult

import retrofit2.Response

fun DiscoverViewModel.collect(book: Book, index: Int) {
    viewModelScope.launch {
        async {
            val loadingType: Any = ShowLoading
            try {
                ResultEmitter.emit(ShowLoading)
                // A null book id is sent as an empty string, and the status sent is the book's
                // favoriteStatus as it was passed in.
                val collectBody = CollectBody(book.bookIdStr.orEmpty(), book.favoriteStatus)
                val response: Response<BaseData<String>>? = repository.api.updateFavorite(collectBody)
                if (response == null) {
                    ResultEmitter.emit(ErrorResult(10000, "Response is null", loadingType == NoLoading))
                    return@async null
                }
                val body = response.body()
                val raw = response.raw()
                // A failed call may still carry a BaseData payload in its error body
                val data: BaseData<*>? = if (body == null && !raw.isSuccessful) {
                    // If the error JSON cannot be parsed, the fallback is body, which is null on
                    // this path, so the call ends in the null-data branch.
                    try {
                        val errorJson = response.errorBody()?.string()
                        if (!errorJson.isNullOrEmpty()) {
                            Gson().fromJson(errorJson, BaseData::class.java)
                        } else {
                            body
                        }
                    } catch (e: Exception) {
                        body
                    }
                } else {
                    body
                }
                if (data == null) {
                    val code = raw.code
                    // A successful reply with no body is reported as 10001; otherwise the HTTP
                    // status is used, so a 404 gives "Error code: 404".
                    if (raw.isSuccessful) {
                        ResultEmitter.emit(ErrorResult(10001, "Response body is null", loadingType == NoLoading))
                    } else {
                        ResultEmitter.emit(ErrorResult(code, "Error code: $code", loadingType == NoLoading))
                    }
                    return@async null
                }
                val code = raw.code
                // Emitting an error here does not end the call: a payload parsed from an error
                // body still goes through the result-code check.
                if (raw.isSuccessful) {
                    ResultEmitter.emit(SuccessResult())
                } else {
                    ResultEmitter.emit(ErrorResult(code, "HTTP Error: $code", loadingType == NoLoading))
                }
                val resultCode = data.resultCode
                if (!resultCode.isNullOrEmpty() && resultCode == "A00000") {
                    // The list is copied so the state gets a new instance, and a null list stays
                    // null. An index outside the list throws, and the catch below reports it as
                    // 10002.
                    val newList = _uiState.value.list?.toMutableList()
                    newList?.set(index, book)
                    _uiState.update { it.copy(refresh = false, list = newList, collectSuccess = true) }
                } else {
                    _uiState.update { it.copy(refresh = false) }
                }
                data
            } catch (e: Exception) {
                ResultEmitter.emit(
                    ErrorResult(10002, "Network call failed: ${e.message}", loadingType == NoLoading)
                )
                null
            }
        }.await()
    }
}
