/*
 * Fetches one page of personal note statistics for the currentPage held in the view model's UI
 * state, and reports loading, success or error through ResultEmitter. A page with a list is
 * appended to the caller's list and published with a has-more flag. A page without one lowers
 * currentPage by one instead.
 */
package app.me.sync

import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.me.NoteViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import request.ErrorResult as ErrorState
import request.LoadingState
import request.ResultEmitter
import request.RequestState as ResultState
import request.SuccessResult as SuccessState
import io.legado.app.data.entities.BookNote
import io.legado.app.data.entities.BookNotesStaticList
import kotlinx.coroutines.flow.update

suspend fun fetchBookNotesStatic(
    viewModel: NoteViewModel, pageSize: Int, noteList: MutableList<BookNote>
): BaseData<*>? {
    val state: ResultState = LoadingState
    return try {
        ResultEmitter.emit(state)
        val response = viewModel.apiService.api.getPersonalNoteStaticPage(
            currentPage = viewModel.uiState.value.currentPage, pageSize = pageSize
        )

        // Picks the payload. A present body is used even on a non-2xx status. Otherwise a failed
        // response's error body is parsed as JSON into the same wrapper, and a blank body or parse
        // failure gives null, as does a 2xx without a body.
        val baseData = when {
            response == null -> {
                ResultEmitter.emit(ErrorState(10000, "Response is null", state == LoadingState))
                return null
            }
            response.body() != null -> {
                response.body()
            }
            !response.isSuccessful -> {
                // 尝试解析错误响应
                try {
                    val errorText = response.errorBody()?.string()
                    if (!errorText.isNullOrEmpty()) {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson can
                        // build a BookNotesStaticList inside BaseData.
                        Gson().fromJson<BaseData<BookNotesStaticList>>(errorText, object : TypeToken<BaseData<BookNotesStaticList>>() {}.type)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
            }
            else -> {
                null
            }
        }

        // A 2xx without a body reports 10001; a failed status reports its HTTP code.
        if (baseData == null) {
            if (response.isSuccessful) {
                ResultEmitter.emit(ErrorState(10001, "Response body is null", state == LoadingState))
            } else {
                ResultEmitter.emit(ErrorState(response.code(), "Error code: ${response.code()}", state == LoadingState))
            }
            return null
        }

        // 设置状态
        if (response.isSuccessful) {
            ResultEmitter.emit(SuccessState())
        } else {
            // A parsed error body still reaches the processing below, so its data can update the
            // list after an error was reported.
            ResultEmitter.emit(ErrorState(response.code(), "HTTP Error: ${response.code()}", state == LoadingState))
        }

        // 处理业务逻辑 - 将 baseData.data 转换为 BookNotesStaticList 类型
        val value: BookNotesStaticList? = baseData.data as BookNotesStaticList?
        if (value != null && value.list != null) {
            // 未到最后一页则还有下一页；否则比较已加载条数与总条数
            val hasNextPage = if (viewModel.uiState.value.currentPage >= value.totalPage) {
                // Example: pageSize 20, currentPage 3, totalPage 3 and total 55 give 60 < 55,
                // which is false.
                pageSize * viewModel.uiState.value.currentPage < value.total
            } else {
                true
            }
            noteList.addAll(value.list!!)
            // selectedNoteBookList receives the same mutable list instance, so it holds every page
            // appended so far.
            viewModel.uiState.update {
                it.copy(
                    loading = false,
                    loadMoreBook = hasNextPage,
                    selectedNoteBookList = noteList,
                )
            }
        } else {
            viewModel.uiState.update {
                it.copy(
                    currentPage = viewModel.uiState.value.currentPage - 1,
                    loading = false
                )
            }
        }
        baseData
    } catch (e: Exception) {
        // Any exception in the try, including a failed cast of data, becomes error 10002 and a
        // null result.
        ResultEmitter.emit(ErrorState(10002, "Network call failed: ${e.message}", state == LoadingState))
        null
    }
}
