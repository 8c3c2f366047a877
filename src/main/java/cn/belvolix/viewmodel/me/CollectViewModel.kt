/*
 * Loads pages of the user's favourite books from the remote API and removes chosen favourites.
 * fetchPage asks getFavoritePageWithLimit for a page using the list index in uiState. It reports
 * loading, then success or an error, through ResultEmitter, and returns the page's ListData or
 * null. Removal runs in viewModelScope and passes the non-null picks, this ViewModel and the
 * context to collectBookIds.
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
import java.io.File
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.favorites.ListViewModel
import app.me.sync.collectBookIds
import io.legado.app.data.entities.BookCollect
import app.book.impl.BookInterfaceImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CollectViewModel @Inject constructor(val remoteSource: BookInterfaceImpl) : ListViewModel() {

    /**
     * Emits LoadingResult first and then an error or success state before returning. The vararg
     * params are accepted but never read.
     */
    override suspend fun fetchPage(
        page: Int,
        vararg params: String
    ): ListData<BookCollect>? {
        val loadingState: ApiResult = LoadingResult
        val rootData: BaseData<*>? = try {
            ResultEmitter.emit(loadingState)
            // The request takes the uiState index, the page and a fixed 2.
            val response = remoteSource.api.getFavoritePageWithLimit(uiState.value.index, page, 2)
            // A null Response returns straight from the function and skips the cast at the end.
            if (response == null) {
                ResultEmitter.emit(ErrorResult(10000, "Response is null", loadingState == IdleResult))
                return null
            }

            var validBody: BaseData<*>? = response.body()

            // A failed call with no body falls back to parsing its error text as the same BaseData
            // shape. If the text is empty or parsing throws, validBody stays null.
            if (validBody == null && !response.isSuccessful) {
                // Attempt to parse the error body for error info
                response.errorBody()?.let { errorBody ->
                    try {
                        val errorString = errorBody.string()
                        if (errorString.isNotEmpty()) {
                            validBody = Gson().fromJson<BaseData<ListData<BookCollect>>>(
                                errorString,
                                object : TypeToken<BaseData<ListData<BookCollect>>>() {}.type
                            )
                        }
                    } catch (e: Exception) {
                        // An unreadable error body is ignored
                    }
                }
            }

            val isSuccess = response.isSuccessful
            val statusCode = response.code()

            // A parsed body is returned whatever the status. A 403 with a readable error body
            // emits ErrorResult(403, "HTTP Error: 403") and still returns its data.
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
                // A 2xx with no body is reported as 10001. A failed status with no usable body
                // uses its own HTTP code, so 502 gives "Error code: 502".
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
            // Exceptions from the request or the parsing end here as code 10002 with their
            // message, and the call returns null.
            ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", loadingState == IdleResult))
            null
        }
        // Returns null when there is no root data or its data field is null; otherwise the field
        // is cast to the favourites list type.
        return rootData?.data as ListData<BookCollect>?
    }


    /** Removes the picked favourites on the server, then from the list (DeleteCollectsCoroutine). */
    fun downloadSelected(context: Context, selectedList: List<BookCollect?>) {
        viewModelScope.launch {
            // Null entries are dropped before the list is handed on. The call runs in
            // viewModelScope, so it stops if the ViewModel is cleared.
            collectBookIds(selectedList.filterNotNull(), this@CollectViewModel, context)
        }
    }
}
