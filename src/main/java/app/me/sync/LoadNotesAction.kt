/*
 * Fetches one page of personal notes for a NoteViewModel and stores it in the view model's
 * uiState, reporting progress through emitRequestState. A loading state goes out first. The
 * response body becomes the result; on an HTTP failure, the error body parsed as
 * BaseData<BookNotesList> is used instead. A missing response, an empty result or a thrown
 * exception each emit an ErrorState and stop early. Otherwise a success or HTTP error state is
 * emitted, and then the list, request flags and load-more flag are written in one update.
 */
package app.me.sync

import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.me.NoteViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.data.entities.BookNotesList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import request.ErrorResult as ErrorState
import request.LoadingState
import request.RequestState
import request.EmptyContext as SilentLoadingState
import request.SuccessResult as SuccessState
import request.emit as emitRequestState

suspend fun CoroutineScope.loadNotesAction(self: NoteViewModel, per: Int) {

    // The work runs in a child coroutine that is awaited at once, so the caller suspends until
    // uiState is written; the returned result is discarded.
    async {

        val action: RequestState = LoadingState

        var result: Any? = null

        try {

            emitRequestState(action)

            // The page number comes from uiState.index and per is the page size.
            val response = self.apiService.api.getPersonalNotes(null, self.uiState.value.index, per)

            if (response == null) {
                emitRequestState(ErrorState(10000, "Response is null", action == SilentLoadingState))
                return@async null
            }

            val cc = response.raw()
            result = response.body()

            //尝试兜底获取
            if (response.body() == null && !cc.isSuccessful) {
                try {
                    response.errorBody()?.let { body ->
                        val jsonStr = body.string()
                        // Only a non-empty error body is parsed; a parse failure is caught below
                        // and leaves result null.
                        if (jsonStr.isNotEmpty()) result = Gson().fromJson<BaseData<BookNotesList>>(jsonStr, object : TypeToken<BaseData<BookNotesList>>() {}.type)
                    }
                } catch (e: Exception) {
                    // An unreadable error body leaves the result empty
                }
            }

            if (result == null) {

                val msg = if (cc.isSuccessful) "Response body is null" else "Error code: ${cc.code}"

                emitRequestState(
                    ErrorState(
                        if (cc.isSuccessful) 10001 else cc.code,
                        msg,
                        action == SilentLoadingState
                    )
                )

                return@async null
            }

            if (cc.isSuccessful) {

                emitRequestState(SuccessState())

            } else {

                // A parsed error body still reaches the list update below, so its data is shown
                // even though an error state was emitted.
                emitRequestState(ErrorState(cc.code, "HTTP Error: ${cc.code}", action == SilentLoadingState))

            }

            // 读取列表数据
            val data = (result as BaseData<*>?)?.data as BookNotesList?

            if (data == null) {
                // With no data the request flags are cleared, but noteList keeps its current
                // contents.
                self.uiState.update { state ->
                    state.copy(request = false, requestFinish = true, refreshing = false)
                }
                return@async result
            }

            val bookNotesList = data.list

            // Past the last page, more is decided by count: per 20, index 3 and total 55 give 60 <
            // 55, so false; total 65 gives true.
            val more = if (self.uiState.value.index >= data.totalPage) {
                per * self.uiState.value.index < data.total
            } else true

            self.uiState.update { state ->
                state.copy(
                    request = false, requestFinish = true, refreshing = false,
                    loadMore = more, noteList = bookNotesList
                )
            }

            return@async result

        } catch (e: Exception) {
            emitRequestState(
                ErrorState(10002, "Network call failed: ${e.message}", action == SilentLoadingState)
            )

            return@async null

        }

    }.await()

}
