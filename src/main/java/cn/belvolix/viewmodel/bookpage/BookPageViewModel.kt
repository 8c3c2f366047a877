/*
 * Fetches one page of a book list for ListViewModel's paging. fetchPage takes the index from the
 * current EditState and calls the API. It reports Loading and then a success or error result
 * through ResultEmitter. It returns the page data, or null on each failure path. A search starts
 * as soon as the view model is built.
 */
package cn.belvolix.viewmodel.bookpage

import app.book.impl.BookInterfaceImpl
import app.favorites.EditState
import app.favorites.ListViewModel
import request.ErrorResult
import request.EmptyContext as Idle
import request.LoadingState as Loading
import request.RequestState as RequestResult
import request.ResultEmitter
import request.SuccessResult
import cn.belvolix.data.BaseData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cn.belvolix.data.BookListItem
import io.legado.app.data.entities.ListData

class BookPageViewModel(val repository: BookInterfaceImpl) : ListViewModel() {

    init {
        search()
    }

    override suspend fun fetchPage(page: Int, extraParams: Array<out String>): ListData<BookListItem>? {
        val state: RequestResult = Loading
        val result = try {
            ResultEmitter.emit(state)
            // The cast throws if uiState is not an EditState, and the outer catch then reports it
            // as error 10002.
            val index = (uiState.value as EditState).index
            val response= repository.api.getBookPage( index, page)
            if (response == null) {
                ResultEmitter.emit(ErrorResult(10000, "Response is null", state == Idle))
                null
            } else {
                var body = response.body()
                val raw = response.raw()
                // 请求失败且没有 body 时，尝试从 errorBody 中解析数据
                if (body == null && !raw.isSuccessful) {
                    // A non-2xx reply with no body may still carry the same JSON shape in
                    // errorBody; an empty or unparsable error body leaves body null.
                    body = try {
                        response.errorBody()?.string()?.takeIf { it.isNotEmpty() }?.let {
                            Gson().fromJson<BaseData<ListData<BookListItem>>>(it, object : TypeToken<BaseData<ListData<BookListItem>>>() {}.type)
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
                val code = raw.code
                // A parsed error body is still returned. For example, a 500 whose error JSON
                // parses emits ErrorResult(500, "HTTP Error: 500"), yet its page data still
                // reaches the caller. A 2xx reply without a body reports 10001.
                if (body != null) {
                    if (raw.isSuccessful) {
                        ResultEmitter.emit(SuccessResult())
                    } else {
                        ResultEmitter.emit(ErrorResult(code, "HTTP Error: $code", state == Idle))
                    }
                } else {
                    if (raw.isSuccessful) {
                        ResultEmitter.emit(ErrorResult(10001, "Response body is null", state == Idle))
                    } else {
                        ResultEmitter.emit(ErrorResult(code, "Error code: $code", state == Idle))
                    }
                }
                body
            }
        } catch (e: Exception) {
            ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", state == Idle))
            null
        }
        return result?.data
    }
}
