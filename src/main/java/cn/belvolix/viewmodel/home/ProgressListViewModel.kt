/*
 * Loads one page of the user's reading history and reports request progress through
 * ApiCallProvider. fetchPage emits a loading state and asks the book API for the history page. It
 * converts the Retrofit response into the page's ListData or null, emitting a SuccessResult or an
 * ErrorResult on each path. extraArgs is not used.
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
class ProgressListViewModel @Inject constructor(
    val service: BookInterfaceImpl
) : ListViewModel() {
    override suspend fun fetchPage(page: Int, extraArgs: Array<out String>): ListData<*>? {
        with(ApiCallProvider) {
            val requestState: RequestState = LoadingState
            try {
                emit(requestState)

                // Inside with, the bare this means ApiCallProvider, hence the qualified this to
                // read the list index kept by ListViewModel. The other three arguments are fixed.
                val response = service.api.getBookHistoryPage(this@ProgressListViewModel.state.value.index, page, true, 1, 2)

                // Code 10000 marks a null response object, 10001 a successful status with no body,
                // and 10002 any exception that escapes the outer try.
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
                // On a failed status with no body, the error body is read once and parsed as the
                // same wrapper type. If that throws, the exception is dropped and baseDataObj
                // stays null.
                if (baseDataObj == null && !metaInfo.isSuccessful) {
                    try {
                        val errorBody = response.errorBody()
                        if (errorBody != null) {
                            val errorText = errorBody.string()
                            if (errorText.isNotEmpty()) {
                                baseDataObj = Gson().fromJson<cn.belvolix.data.BaseData<ListData<io.legado.app.data.entities.BookProgress>>>(errorText, object : TypeToken<cn.belvolix.data.BaseData<ListData<io.legado.app.data.entities.BookProgress>>>() {}.type)
                            }
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }

                // Data is returned whenever a wrapper exists, even on a failed status. For
                // example, a 403 whose error body parses emits "HTTP Error: 403" and still hands
                // its data back.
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
                        // Reached on a failed status with an empty or unparseable error body. For
                        // example, a 404 emits "Error code: 404" and returns null.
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
