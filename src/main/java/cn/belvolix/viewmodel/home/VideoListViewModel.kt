/*
 * Loads one page of books for a second-level category and turns the HTTP outcome into a result
 * event. fetchPage emits the loading state and calls the book API. When the body is missing on a
 * failed response, it parses the error body instead. It then emits either SuccessResult or an
 * ErrorResult whose code is the HTTP status or one of 10000, 10001 and 10002. It returns the
 * payload's data as ListData, or null whenever no payload was obtained.
 */
package cn.belvolix.viewmodel.home

import request.LoadingState as ApiCallProvider
import request.EmptyContext
import request.ErrorResult
import request.RequestState as RequestScope
import request.ResultEmitter
import request.SuccessResult
import app.book.impl.BookInterfaceImpl
import app.favorites.EditState
import app.favorites.ListViewModel
import cn.belvolix.data.BaseData
import cn.belvolix.data.Book
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.data.entities.ListData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VideoListViewModel @Inject constructor(
    val api: BookInterfaceImpl
) : ListViewModel() {

    override suspend fun fetchPage(
        page: Int,
        args: Array<out String>
    ): ListData<*>? {

        val scope: RequestScope = ApiCallProvider

        return try {

            ResultEmitter.emit(scope)

            // The category id is the first argument; an empty args array throws here and ends in
            // the 10002 branch.
            val id = args[0]

            // The current page is read from uiState, which must hold an EditState; any other state
            // throws a cast exception that also lands in the 10002 branch. The page parameter is
            // passed as the page size.
            val response = api.api.getBookPageBySecondCategory(
                secondCategoryId = id,
                currentPage = (uiState.value as EditState).index,
                pageSize = page,
                categoryOrder = null,
                secondCategoryIds = null
            )

            if (response == null) {
                ResultEmitter.emit(
                    ErrorResult(
                        code = 10000,
                        message = "Response is null",
                        silent = scope == EmptyContext
                    )
                )
                return null
            }

            val jsonStatus = response.raw()
            var base = response.body()

            // On a failed response, try to read the payload from the error body
            if (base == null && !jsonStatus.isSuccessful) {
                try {
                    response.errorBody()?.string()?.let { body ->
                        if (body.isNotEmpty()) {
                            // A body that is not valid JSON for this shape is swallowed by the
                            // empty catch below, leaving base null so the status-code branches
                            // decide.
                            base = Gson().fromJson<BaseData<ListData<Book>>>(
                                body,
                                object : TypeToken<BaseData<ListData<Book>>>() {}.type
                            )
                        }
                    }
                } catch (_: Exception) {}
            }

            val httpCode = jsonStatus.code

            when {
                // A payload is returned even for a failed status: a 404 whose error body parses
                // emits ErrorResult(404, "HTTP Error: 404") yet still yields its data.
                base != null -> {
                    if (jsonStatus.isSuccessful) {
                        ResultEmitter.emit(SuccessResult())
                    } else {
                        ResultEmitter.emit(
                            ErrorResult(
                                code = httpCode,
                                message = "HTTP Error: $httpCode",
                                silent = scope == EmptyContext
                            )
                        )
                    }
                    // Null data in the payload gives null; the cast does not check the element
                    // type.
                    base?.data as ListData<*>?
                }

                // Reached only when the status is successful but there is neither a body nor a
                // parsed error body.
                jsonStatus.isSuccessful -> {
                    ResultEmitter.emit(
                        ErrorResult(
                            code = 10001,
                            message = "Response body is null",
                            silent = scope == EmptyContext
                        )
                    )
                    null
                }

                else -> {
                    // A failed status with no usable error body, e.g. an empty 500 body, emits
                    // code 500 with "Error code: 500".
                    ResultEmitter.emit(
                        ErrorResult(
                            code = httpCode,
                            message = "Error code: $httpCode",
                            silent = scope == EmptyContext
                        )
                    )
                    null
                }
            }

        } catch (e: Exception) {
            ResultEmitter.emit(
                ErrorResult(
                    code = 10002,
                    message = "Network call failed: ${e.message}",
                    silent = scope == EmptyContext
                )
            )
            null
        }
    }
}
