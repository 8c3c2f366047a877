/*
 * Loads one page of purchased books from the book API for a list screen. fetchPage sends the
 * current state's index together with the requested page. It reports progress through
 * RequestStateBus as a page-loading event followed by a success or error event, and returns the
 * data of whatever body it obtains. A failed call whose error body parses as JSON still yields
 * data; other failures yield null.
 */
package cn.belvolix.viewmodel.me

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.book.impl.BookInterfaceImpl
import app.favorites.ListViewModel
import request.EmptyContext as BlockingLoading
import request.PageLoading
import request.ErrorResult as RequestError
import request.RequestState
import request.ResultEmitter as RequestStateBus
import request.SuccessResult as RequestSuccess
import cn.belvolix.data.BaseData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.data.entities.ListData
import io.legado.app.data.entities.PurchasedBook

@HiltViewModel
class PurchasedBooksViewModel @Inject constructor(
    val apiService: BookInterfaceImpl
) : ListViewModel() {
    override suspend fun fetchPage(page: Int, vararg args: String): ListData<*>? {
        val loadingState: RequestState = PageLoading
        val result = try {
            RequestStateBus.emit(loadingState)
            val response =
                apiService.api.getPurchasedBooks(state.value.index, page)
            if (response == null) {
                RequestStateBus.emit(RequestError(10000, "Response is null", loadingState == BlockingLoading))
                null
            } else {
                // A failed call without a body may still carry a parsable error body
                val body = response.body() ?: if (!response.isSuccessful) {
                    try {
                        val errorText = response.errorBody()?.string()
                        // The error body is parsed into the same BaseData<ListData<PurchasedBook>>
                        // shape as a success; a blank body or a parse failure leaves body null.
                        if (!errorText.isNullOrEmpty()) Gson().fromJson<BaseData<ListData<PurchasedBook>>>(errorText, object : TypeToken<BaseData<ListData<PurchasedBook>>>() {}.type) else null
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                val code = response.code()
                if (body != null) {
                    if (response.isSuccessful) {
                        RequestStateBus.emit(RequestSuccess())
                    } else {
                        // The error is reported here, yet the parsed body is still returned and
                        // its data passed on to the list.
                        RequestStateBus.emit(RequestError(code, "HTTP Error: $code", loadingState == BlockingLoading))
                    }
                    body
                } else {
                    if (response.isSuccessful) {
                        RequestStateBus.emit(RequestError(10001, "Response body is null", loadingState == BlockingLoading))
                    } else {
                        RequestStateBus.emit(RequestError(code, "Error code: $code", loadingState == BlockingLoading))
                    }
                    null
                }
            }
        } catch (e: Exception) {
            // Any exception from the call or from reading the response ends here as code 10002
            // with the exception message.
            RequestStateBus.emit(RequestError(10002, "Network call failed: ${e.message}", loadingState == BlockingLoading))
            null
        }
        // Any failure above yields null.
        return result?.data as ListData<*>?
    }
}
