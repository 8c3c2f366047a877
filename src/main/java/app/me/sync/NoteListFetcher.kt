package app.me.sync

import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.me.MeViewModel
import com.google.gson.Gson
import io.legado.app.data.entities.BookNotesList
import kotlinx.coroutines.flow.update

/**
 * Posts loading, then Error or Success. If a non-2xx reply's error body parses, Error is posted
 * and the notes are still cached and shown.
 */
internal suspend fun fetchNoteList(model: MeViewModel) {
    val state = RequestState.LoadingNoteList as RequestState
    try {
        ResultProvider.postValue(state)
        val response = model.bookInterface.api.getPersonalNotes(null, 1, 3)
        if (response == null) {
            ResultProvider.postValue(RequestState.Error(10000, "Response is null", state == RequestState.Idle))
            return
        }
        var data = response.body()
        val status = response.raw()
        // Reached only with no body and a non-2xx status; an empty, unreadable or malformed error
        // body keeps data null.
        if (data == null && !status.isSuccessful) {
            // Fall back to parsing the error body
            try {
                val body = response.errorBody()?.string()
                if (body != null && body.isNotEmpty()) {
                    data = Gson().fromJson(body, BaseData::class.java) as BaseData<BookNotesList>
                }
            } catch (e: Exception) {
            }
        }
        if (data == null) {
            if (status.isSuccessful) {
                ResultProvider.postValue(RequestState.Error(10001, "Response body is null", state == RequestState.Idle))
            } else {
                val code = status.code
                ResultProvider.postValue(RequestState.Error(code, "Error code: $code", state == RequestState.Idle))
            }
            return
        }
        val code = status.code
        if (status.isSuccessful) {
            ResultProvider.postValue(RequestState.Success())
        } else {
            ResultProvider.postValue(RequestState.Error(code, "HTTP Error: $code", state == RequestState.Idle))
        }
        val listdata = data.data
        // A null list is stored as the text "null".
        CacheManager.preferences(model.prefsKey).put<String>("note_list", Gson().toJson(listdata?.list))
        model.uiState.update {
            it.copy(noteList = (data as BaseData<BookNotesList>).data?.list)
        }
        return
    } catch (e: Exception) {
        // The request, cache write and state update all report failure as 10002.
        ResultProvider.postValue(RequestState.Error(10002, "Network call failed: ${e.message}", state == RequestState.Idle))
    }
}
