/*
 * Loads one page of books for a second-level category, taken from the first extra argument, and
 * reports request progress through ApiCallProvider. fetchPage first emits a loading state and then
 * calls the book API. It turns the Retrofit response into either the page's ListData or null,
 * emitting a SuccessResult or an ErrorResult with a code on each path. An error response whose
 * body still parses as the same wrapper type produces both an error emission and returned data.
 */
package cn.belvolix.viewmodel.home

import app.book.impl.BookInterfaceImpl
import app.favorites.ListViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import request.ResultEmitter as ApiCallProvider
import request.EmptyContext
import request.ErrorResult
import request.LoadingState
import request.RequestState
import request.SuccessResult
import io.legado.app.data.entities.ListData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EditorRecommendationListViewModel @Inject constructor(
    val service: BookInterfaceImpl
) : ListViewModel() {
    /**
     * An empty extraArgs throws on extraArgs[0]. The outer catch handles that, emitting code 10002
     * and returning null.
     */
    override suspend fun fetchPage(page: Int, extraArgs: Array<out String>): ListData<*>? {
        with(ApiCallProvider) {
            val requestState: RequestState = LoadingState
            try {
                emit(requestState)

                // Inside the with block the plain receiver is ApiCallProvider, so the qualified
                // this is needed to read the list index held by ListViewModel.
                val response = service.api.getBookPageBySecondCategory(extraArgs[0], this@EditorRecommendationListViewModel.state.value.index, page, null, null)

                if (response == null) {
                    emit(ErrorResult(
                        code = 10000,
                        message = "Response is null",
                        silent = requestState == EmptyContext
                    ))
                    return null
                }

                val metaInfo = response.raw()
                var baseDataObj = response.body()
                // The error body is tried only when the HTTP status failed and nothing was parsed.
                // Any read or parse failure is swallowed, so the checks below fall back to an
                // error code.
                if (baseDataObj == null && !metaInfo.isSuccessful) {
                    try {
                        val errorBody = response.errorBody()
                        if (errorBody != null) {
                            val errorText = errorBody.string()
                            if (errorText.isNotEmpty()) {
                                baseDataObj = Gson().fromJson<cn.belvolix.data.BaseData<ListData<cn.belvolix.data.Book>>>(errorText, object : TypeToken<cn.belvolix.data.BaseData<ListData<cn.belvolix.data.Book>>>() {}.type)
                            }
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }

                // For example, HTTP 500 with a parseable JSON error body emits ErrorResult(500,
                // "HTTP Error: 500") yet still returns its data. A 200 with a null body emits code
                // 10001 and returns null.
                if (baseDataObj != null) {
                    if (metaInfo.isSuccessful) {
                        emit(SuccessResult())
                    } else {
                        emit(ErrorResult(
                            code = metaInfo.code,
                            message = "HTTP Error: ${metaInfo.code}",
                            silent = requestState == EmptyContext
                        ))
                    }
                    return baseDataObj.data
                } else {
                    if (metaInfo.isSuccessful) {
                        emit(ErrorResult(
                            code = 10001,
                            message = "Response body is null",
                            silent = requestState == EmptyContext
                        ))
                    } else {
                        emit(ErrorResult(
                            code = metaInfo.code,
                            message = "Error code: ${metaInfo.code}",
                            silent = requestState == EmptyContext
                        ))
                    }
                    return null
                }

            } catch (e: Exception) {
                emit(ErrorResult(
                    code = 10002,
                    message = "Network call failed: ${e.message}",
                    silent = requestState == EmptyContext
                ))
                return null
            }
        }
    }
}
