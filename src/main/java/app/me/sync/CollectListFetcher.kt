/*
 * Requests the favorites page with arguments 1 and 3, and reports progress through ResultEmitter:
 * a loading state first, then one ErrorResult or SuccessResult. When an envelope is parsed, its
 * list is written as JSON to the preference store under "collect_list_info" and into model.state.
 * Codes 10000, 10001 and 10002 mark a null response, a null body and a thrown exception; other
 * failures report the HTTP status code.
 */
package app.me.sync

import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.me.MeViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.data.entities.ListData
import io.legado.app.data.entities.BookCollect
import kotlinx.coroutines.flow.update
import cache.CacheManager
import request.EmptyContext
import request.ErrorResult
import request.LoadingState
import request.RequestState
import request.ResultEmitter
import request.SuccessResult

internal suspend fun fetchCollectList(model: MeViewModel) {
    val state = LoadingState as RequestState
    try {
        ResultEmitter.emit(state)
        val response = model.bookInterface.api.getFavoritePage(1, 3)
        if (response == null) {
            ResultEmitter.emit(ErrorResult(10000, "Response is null", state == EmptyContext))
            return
        }
        var data = response.body()
        val status = response.raw()
        // A failed call normally has no body, so the error body is tried as the same envelope. Any
        // parse failure is swallowed and leaves data null, which the next block reports.
        if (data == null && !status.isSuccessful) {
            // Fall back to parsing the error body
            try {
                val body = response.errorBody()?.string()
                if (body != null && body.isNotEmpty()) {
                    data = Gson().fromJson<BaseData<ListData<BookCollect>>>(body, object : TypeToken<BaseData<ListData<BookCollect>>>() {}.type)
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
        // A non-success status with a parsable error body still reaches this point. For example, a
        // 500 emits "HTTP Error: 500" and then still caches and publishes its list.
        if (status.isSuccessful) {
            ResultEmitter.emit(SuccessResult())
        } else {
            ResultEmitter.emit(ErrorResult(code, "HTTP Error: $code", state == EmptyContext))
        }
        val listdata = data.data
        // The list is stored whatever the status, and a null list becomes the JSON text "null".
        CacheManager.getPreferenceStore(model.context).put("collect_list_info", Gson().toJson(listdata?.list))
        model.state.update {
            it.copy(collectList = (data as BaseData<ListData<BookCollect>>).data?.list)
        }
        return
    } catch (e: Exception) {
        ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", state == EmptyContext))
    }
}
