/*
 * Loads one page of books for a second-level category and reports the outcome through
 * ResultEmitter. fetchPage emits LoadingState, then calls getBookPageBySecondCategory with
 * args[0], the current uiState index and the page number. It then emits a SuccessResult or an
 * ErrorResult. If the reply carries a BaseData, or one can be parsed from response.c, the method
 * returns that BaseData's data; otherwise it returns null.
 */
package cn.belvolix.viewmodel.home

import G9.T_2
import cn.belvolix.data.BaseData
import cn.belvolix.data.Book
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.data.entities.ListData
import app.favorites.ListViewModel
import app.book.impl.BookInterfaceImpl
import request.ErrorResult
import request.EmptyContext as IdleState
import request.LoadingState
import request.RequestState
import request.ResultEmitter
import request.SuccessResult
import G9.a
import G9.b
import G9.c
import q9.d
import q9.h
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SpecialViewModel @Inject constructor(val api: BookInterfaceImpl) : ListViewModel() {
    
    /**
     * Any exception inside the try is caught and reported as code 10002 with its message, and the
     * page comes back null. This includes the one args[0] throws when args is empty.
     */
    override suspend fun fetchPage(page: Int, args: Array<out String>): ListData<*>? {
        var ret: BaseData<*>? = null
        val state: RequestState = LoadingState
        try {
            ResultEmitter.emit(state)
            api.api.getBookPageBySecondCategory(
                args[0], uiState.value.index, page, null, null
            )?.let { response: T_2<*> ->
                val raw = response.a
                var t: BaseData<*>? = response.b as BaseData<*>?
                if (t == null && !raw.h()) {
                    // a failed response may still carry a BaseData payload in its error body
                    try {
                        val errorBody = response.c?.string()
                        if (!errorBody.isNullOrEmpty()) {
                            t = Gson().fromJson<BaseData<ListData<Book>>>(
                                errorBody, object : TypeToken<BaseData<ListData<Book>>>() {}.type
                            )
                        }
                    } catch (e: Exception) {
                        // an unreadable error body is treated as a missing body
                    }
                }
                // A body is returned even when raw.h() is false: with raw.d of 404 the method
                // emits ErrorResult(404, "HTTP Error: 404", ...) but still returns the parsed
                // page.
                t?.let { body ->
                    if (raw.h()) {
                        ResultEmitter.emit(SuccessResult())
                    } else {
                        ResultEmitter.emit(ErrorResult(raw.d, "HTTP Error: ${raw.d}", state == IdleState))
                    }
                    ret = body
                } ?: run {
                    // Without a body the outcome follows raw.h(): true gives code 10001 with
                    // "Response body is null"; false reuses raw.d, so 500 becomes "Error code:
                    // 500".
                    val successful = raw.h()
                    val errorMsg = if (successful) {
                        "Response body is null"
                    } else {
                        "Error code: ${raw.d}"
                    }
                    val errorCode = if (successful) {
                        10001
                    } else {
                        raw.d
                    }
                    ResultEmitter.emit(
                        ErrorResult(errorCode, errorMsg, state == IdleState)
                    )
                }
            } ?: run {
                // Reached only when the api call returns null itself. Code 10000 keeps this case
                // apart from a missing body (10001) and a thrown exception (10002).
                ResultEmitter.emit(ErrorResult(10000, "Response is null", state == IdleState))
            }
        } catch (e: Exception) {
            ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", state == IdleState))
        }
        
        // 直接返回data，BaseData<ListData>定义了data字段
        return ret?.data as ListData<*>?
    }

}
