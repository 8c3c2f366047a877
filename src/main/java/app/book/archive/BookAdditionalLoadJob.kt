/*
 * Loads the additional books for a book id and reports each stage through ResultEmitter: the given
 * request state first, then error or success results. Data comes from the response body, or else
 * from a failed response's error body parsed with Gson. When there is data, it is written into the
 * view model's bookList. The work runs in async and is awaited, so the caller suspends until it
 * ends.
 */
package app.book.archive

import cn.belvolix.data.BaseData
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.book.BookAdditionalViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import request.EmptyContext
import request.ErrorResult
import request.RequestState as RequestScope
import request.ResultEmitter
import request.SuccessResult

/**
 * Job handling network request for book additional data.
 */
suspend fun CoroutineScope.bookAdditionalLoadJob(
    repository: RequestScope,
    viewModel: BookAdditionalViewModel,
    bookId: String
) {
    async {
        try {
            ResultEmitter.emit(repository)

            val response = viewModel.repository.api.getAuthorAdditionalBooks(bookId)

            // A null response gets the fixed code 10000. The third ErrorResult argument here is
            // whether the given state equals EmptyContext.
            if (null == response) {
                val emptyErrorResult = ErrorResult(
                    10000,
                    "Response is null",
                    repository == EmptyContext
                )
                ResultEmitter.emit(emptyErrorResult)
                return@async null
            }

            val baseData = response.body()

            // A failed call without a body may still carry data in its error body
            val data = baseData ?: if (response.isSuccessful) {
                null
            } else {
                try {
                    val bodyString = response.errorBody()?.string()
                    // Elvis binds tighter than >, so a null error body counts as length 0 and
                    // yields no data.
                    if (bodyString?.length ?: 0 > 0) {
                        Gson().fromJson<BaseData<List<Book>>>(bodyString, object : TypeToken<BaseData<List<Book>>>() {}.type)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    // Unparseable JSON is treated like a missing body, not a failure.
                    null
                }
            }

            if (null == data) {
                // Example: a 404 with an empty error body emits ErrorResult(404, "Error code:
                // 404"), and a 2xx with a null body emits 10001.
                val flowBackResult = if (!response.isSuccessful) ErrorResult(response.code(), "Error code: ${response.code()}", repository == EmptyContext) else ErrorResult(10001, "Response body is null", repository == EmptyContext)
                ResultEmitter.emit(flowBackResult)
                return@async null
            }

            // Data recovered from an error body still reports failure, for example a 500 gives
            // "HTTP Error: 500", yet the state is still updated below.
            val dataResult = if (response.isSuccessful) SuccessResult() else ErrorResult(response.code(), "HTTP Error: ${response.code()}", repository == EmptyContext)
            ResultEmitter.emit(dataResult)

            // A payload that is not a List makes this cast throw, and the catch then emits 10002.
            viewModel.state.update { it.copy(bookList = data.data as List<*>?) }

            data
        } catch (e: Exception) {
            val networkError = ErrorResult(
                10002,
                "Network call failed: ${e.message}",
                repository == EmptyContext
            )
            ResultEmitter.emit(networkError)
            null
        }
    }.await()
}
