/*
 * Loads one page of personal notes for all books, using the page number in the UI state's index,
 * and appends it to the caller's list while reporting progress through ResultEmitter. The work
 * runs in an async block that is awaited at once, so the call suspends until the page is handled,
 * and the block's result is dropped. The response handling mirrors the static-page fetch but
 * writes index, loadMore and selectedNoteList.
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
import io.legado.app.data.entities.BookNotes
import io.legado.app.data.entities.BookNotesList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

suspend fun CoroutineScope.loadBookNotes(
    viewModel: NoteViewModel, pageSize: Int, noteList: MutableList<BookNotes>
) {
    // Because await follows immediately, nothing runs alongside the caller, and the value the
    // block returns (baseData or null) is never used.
    async {
        val state: ResultState = LoadingState
        try {
            ResultEmitter.emit(state)
            val response = viewModel.apiService.api.getPersonalNotes(
                bookId = null, currentPage = viewModel.uiState.value.index, pageSize = pageSize
            )
            if (response == null) {
                ResultEmitter.emit(ErrorState(10000, "Response is null", state == LoadingState))
                // return@async leaves only the async block, with null as its result.
                return@async null
            }

            // A present body is taken even on a non-2xx status. Only when the body is missing is a
            // failed response's error body parsed, and a 2xx without a body gives null.
            val baseData: BaseData<*>? = response.body() ?: if (!response.isSuccessful) {
                // 尝试解析错误响应
                try {
                    // string() consumes the error body, so it can be read only once.
                    val errorText = response.errorBody()?.string()
                    if (!errorText.isNullOrEmpty()) {
                        Gson().fromJson<BaseData<BookNotesList>>(errorText, object : TypeToken<BaseData<BookNotesList>>() {}.type)
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }

            if (baseData == null) {
                if (response.isSuccessful) {
                    ResultEmitter.emit(ErrorState(10001, "Response body is null", state == LoadingState))
                } else {
                    ResultEmitter.emit(ErrorState(response.code(), "Error code: ${response.code()}", state == LoadingState))
                }
                return@async null
            }

            if (response.isSuccessful) {
                ResultEmitter.emit(SuccessState())
            } else {
                ResultEmitter.emit(ErrorState(response.code(), "HTTP Error: ${response.code()}", state == LoadingState))
            }

            // The unchecked cast throws if data holds another type, and the catch below reports
            // that as error 10002.
            val value: BookNotesList? = baseData.data as BookNotesList?
            if (value != null) {
                if (value.list != null) {
                    // 未到最后一页则还有下一页；否则比较已加载条数与总条数
                    val hasNextPage = if (viewModel.uiState.value.index >= value.totalPage) {
                        // Example: pageSize 10, index 4, totalPage 4 and total 37 give 40 < 37,
                        // which is false. An index of 2 out of 4 gives true without the count
                        // check.
                        pageSize * viewModel.uiState.value.index < value.total
                    } else {
                        true
                    }

                    // selectedNoteList gets the same list instance, so it holds all pages appended
                    // so far.
                    noteList.addAll(value.list!!)
                    viewModel.uiState.update {
                        it.copy(
                            loading = false,
                            loadMore = hasNextPage,
                            selectedNoteList = noteList
                        )
                    }
                } else {
                    // A null list, like null data below, lowers index by one and clears loading.
                    viewModel.uiState.update {
                        it.copy(
                            index = viewModel.uiState.value.index - 1,
                            loading = false
                        )
                    }
                }
            } else {
                viewModel.uiState.update {
                    it.copy(
                        index = viewModel.uiState.value.index - 1,
                        loading = false
                    )
                }
            }
            baseData
        } catch (e: Exception) {
            ResultEmitter.emit(ErrorState(10002, "Network call failed: ${e.message}", state == LoadingState))
            null
        }
    }.await()
}
