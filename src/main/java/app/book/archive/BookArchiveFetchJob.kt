/*
 * Fetches book detail for an id, emitting a fixed loading state first and then error or success
 * results through ResultEmitter. It reads the response body, or a failed response's error body
 * parsed with Gson as BaseData<BookInfo>. Any parsed data is written into the view model's
 * bookInfo and returned. Every failure returns null.
 */
package app.book.archive

import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.book.BookArchiveViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.data.entities.BookInfo
import kotlinx.coroutines.flow.update
import request.LoadingState as ApiInstance
import request.EmptyContext
import request.ErrorResult
import request.RequestState as RequestScope
import request.ResultEmitter
import request.SuccessResult

suspend fun bookArchiveFetchJob(
    viewModel: BookArchiveViewModel,
    bookId: String
): BaseData<*>? {
    // The state is fixed here rather than passed in, so every ErrorResult flag compares this value
    // with EmptyContext.
    val repository: RequestScope = ApiInstance
    try {
        ResultEmitter.emit(repository)

        val response = viewModel.repository.api.getBookInfoDetail(bookId, false, true, true)

        if (null == response) {
            val emptyErrorResult = ErrorResult(
                10000,
                "Response is null",
                repository == EmptyContext
            )
            ResultEmitter.emit(emptyErrorResult)
            return null
        }

        val baseData = response.body()

        // A failed call without a body may still carry data in its error body
        val data = baseData ?: if (response.isSuccessful) {
            null
        } else {
            try {
                val bodyString = response.errorBody()?.string()
                // A null body gives length 0, so it is skipped without parsing, and bad JSON falls
                // to the catch below.
                if (bodyString?.length ?: 0 > 0) {
                    Gson().fromJson<BaseData<BookInfo>>(bodyString, object : TypeToken<BaseData<BookInfo>>() {}.type)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }

        if (null == data) {
            // Example: a 503 with an empty error body emits ErrorResult(503, "Error code: 503"),
            // and a 2xx with no body emits 10001.
            val flowBackResult = if (!response.isSuccessful) ErrorResult(response.code(), "Error code: ${response.code()}", repository == EmptyContext) else ErrorResult(10001, "Response body is null", repository == EmptyContext)
            ResultEmitter.emit(flowBackResult)
            return null
        }

        // An envelope parsed from an error body emits the HTTP code but still reaches the update
        // and return below.
        val dataResult = if (response.isSuccessful) SuccessResult() else ErrorResult(response.code(), "HTTP Error: ${response.code()}", repository == EmptyContext)
        ResultEmitter.emit(dataResult)

        // Only bookInfo changes, and copy keeps commentList and progress.
        viewModel.state.update { it.copy(bookInfo = data.data as BookInfo?) }

        // If the data field is not a BookInfo, the cast above throws first, so this is never
        // reached, and the catch returns null.
        return data
    } catch (e: Exception) {
        val networkError = ErrorResult(
            10002,
            "Network call failed: ${e.message}",
            repository == EmptyContext
        )
        ResultEmitter.emit(networkError)
        return null
    }
}
