package app.me.sync

import cache.CacheManager
import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.me.MeViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.data.entities.BookNotesList
import request.EmptyContext
import request.ErrorResult
import request.RequestState as RequestScope
import request.ResultEmitter
import request.SuccessResult
import kotlinx.coroutines.flow.update
import G9.a
import G9.b
import G9.c
import q9.d
import q9.h

/**
 * Loads the first page of the note list, reports the outcome through [ResultEmitter],
 * caches the list as JSON and publishes it to the view model state.
 * Returns the response body, or null when the request failed.
 */
suspend fun RequestScope.fetchNoteList(viewModel: MeViewModel): BaseData<*>? {
    try {
        ResultEmitter.emit(this)
        val response = viewModel.bookInterface.api.getPersonalNotes(null, 1, 3)
        if (response == null) {
            ResultEmitter.emit(
                ErrorResult(
                    code = 10000,
                    message = "Response is null",
                    silent = this == EmptyContext
                )
            )
            return null
        }
        var body: BaseData<*>? = response.b
        val raw = response.a
        // Only tried when body is null and raw.h() is false; an empty error string leaves body
        // null.
        if (body == null && !raw.h()) {
            // An unsuccessful response may still carry a BaseData payload in its error body
            try {
                val errorBody = response.c
                if (errorBody != null) {
                    val str = errorBody.string()
                    if (str.isNotEmpty()) body = Gson().fromJson<BaseData<BookNotesList>>(str, object : TypeToken<BaseData<BookNotesList>>() {}.type)
                }
            } catch (e: Exception) {
                // Unreadable error body: continue without a body
            }
        }
        // With no body, the code is 10001 if raw.h() is true, otherwise raw.d.
        if (body == null) {
            if (raw.h()) {
                ResultEmitter.emit(
                    ErrorResult(
                        code = 10001,
                        message = "Response body is null",
                        silent = this == EmptyContext
                    )
                )
            } else {
                ResultEmitter.emit(
                    ErrorResult(
                        code = raw.d,
                        message = "Error code: ${raw.d}",
                        silent = this == EmptyContext
                    )
                )
            }
            return null
        }
        // A body recovered from the error body arrives here with raw.h() false: ErrorResult is
        // emitted, yet the list is still cached and published.
        if (raw.h()) {
            ResultEmitter.emit(SuccessResult())
        } else {
            ResultEmitter.emit(
                ErrorResult(
                    code = raw.d,
                    message = "HTTP Error: ${raw.d}",
                    silent = this == EmptyContext
                )
            )
        }
        val data = body
        val store = CacheManager.getPreferenceStore(viewModel.context)
        val gson = com.google.gson.Gson()
        val dataDetail = data.data as BookNotesList?
        val jsonArray = gson.toJson(dataDetail?.list)
        // On a successful response, when data or its list is null, Gson writes the text "null",
        // and that text is what gets cached.
        if (raw.h() || dataDetail?.list != null) {
            store.put("note_list", jsonArray)
        }
        viewModel.state.update {
            val dataDetail = data.data as BookNotesList?
            it.copy(noteList = dataDetail?.list)
        }
        // Also returned for a body parsed from the error body.
        return body
    } catch (e: Exception) {
        ResultEmitter.emit(
            ErrorResult(
                code = 10002,
                message = "Network call failed: ${e.message}",
                silent = this == EmptyContext
            )
        )
        return null
    }
}
