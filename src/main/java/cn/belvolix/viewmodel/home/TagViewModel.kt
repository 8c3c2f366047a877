/*
 * Fetches one page of books for a tag and publishes how the request went through ResultEmitter.
 * fetchPage emits LoadingState, then calls getBookPageByTag with args[0], the index from uiState
 * and the page number. It then emits a SuccessResult or an ErrorResult. If the reply holds a
 * BaseData, or one parsed from the text of response.c, the method returns its data; in all other
 * cases it returns null.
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
class TagViewModel @Inject constructor(val api: BookInterfaceImpl) : ListViewModel() {
    
    /**
     * An empty args makes args[0] throw inside the try. That exception, like any other there, is
     * turned into ErrorResult code 10002 with the exception message, and the method returns null.
     */
    override suspend fun fetchPage(page: Int, args: Array<out String>): ListData<*>? {
        var ret: BaseData<*>? = null
        val state: RequestState = LoadingState
        try {
            ResultEmitter.emit(state)
            api.api.getBookPageByTag(
                args[0], uiState.value.index, page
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
                // A parsed body is kept even when raw.h() is false: a raw.d of 403 emits
                // ErrorResult(403, "HTTP Error: 403", ...) and the page is still returned.
                t?.let { body ->
                    if (raw.h()) {
                        ResultEmitter.emit(SuccessResult())
                    } else {
                        ResultEmitter.emit(ErrorResult(raw.d, "HTTP Error: ${raw.d}", state == IdleState))
                    }
                    ret = body
                } ?: run {
                    // With no body, raw.h() decides the result: true reports 10001 and "Response
                    // body is null"; false reports raw.d itself, such as 502 with "Error code:
                    // 502".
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
                // Runs only when getBookPageByTag returns null. Code 10000 marks this case, as
                // distinct from 10001 for a missing body and 10002 for an exception.
                ResultEmitter.emit(ErrorResult(10000, "Response is null", state == IdleState))
            }
        } catch (e: Exception) {
            ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", state == IdleState))
        }
        
        // 直接返回data，BaseData<ListData>定义了data字段
        return ret?.data as ListData<*>?
    }

}
