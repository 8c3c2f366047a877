/*
 * Requests personal notes with arguments null, 1 and 3, emits a loading state and then one
 * ErrorResult or SuccessResult through ResultEmitter. The list is kept in the preference store
 * under "note_list" and in model.state. Codes 10000, 10001 and 10002 mark a null response, a null
 * body and a thrown exception; other failures report the HTTP status code.
 */
package app.me.sync

import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.me.MeViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.data.entities.BookNotesList
import kotlinx.coroutines.flow.update
import cache.CacheManager
import request.EmptyContext
import request.ErrorResult
import request.LoadingState
import request.RequestState
import request.ResultEmitter
import request.SuccessResult

internal suspend fun fetchNoteList(model: MeViewModel) {
    val state = LoadingState as RequestState
    try {
        ResultEmitter.emit(state)
        val response = model.bookInterface.api.getPersonalNotes(null, 1, 3)
        if (response == null) {
            ResultEmitter.emit(ErrorResult(10000, "Response is null", state == EmptyContext))
            return
        }
        var data = response.body()
        val status = response.raw()
        // Only a failed call with no body tries the error body, parsed as the same envelope.
        // string() consumes that stream, and a parse error is ignored so data stays null.
        if (data == null && !status.isSuccessful) {
            // Fall back to parsing the error body
            try {
                val body = response.errorBody()?.string()
                if (body != null && body.isNotEmpty()) {
                    data = Gson().fromJson<BaseData<BookNotesList>>(body, object : TypeToken<BaseData<BookNotesList>>() {}.type)
                }
            } catch (e: Exception) {
            }
        }
        if (data == null) {
            if (status.isSuccessful) {
                ResultEmitter.emit(ErrorResult(10001, "Response body is null", state == EmptyContext))
            } else {
                val code = status.code
                ResultEmitter.emit(ErrorResult(code, "Error code: $code", state == EmptyContext))
            }
            return
        }
        val code = status.code
        if (status.isSuccessful) {
            ResultEmitter.emit(SuccessResult())
        } else {
            ResultEmitter.emit(ErrorResult(code, "HTTP Error: $code", state == EmptyContext))
        }
        val listdata = data.data
        // On a successful response a null list is stored as the text "null".
        if (status.isSuccessful || listdata?.list != null) {
            CacheManager.getPreferenceStore(model.context).put("note_list", Gson().toJson(listdata?.list))
        }
        // This runs on every path that reaches here, so model.state may be set to null even when
        // the cache was not touched.
        model.state.update {
            it.copy(noteList = (data as BaseData<BookNotesList>).data?.list)
        }
        return
    } catch (e: Exception) {
        ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", state == EmptyContext))
    }
}
