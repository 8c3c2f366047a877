package app.me.sync

import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.me.MeViewModel
import com.google.gson.Gson
import io.legado.app.data.entities.ListData
import kotlinx.coroutines.flow.update

/**
 * Posts loading, then Error or Success. A non-2xx reply with a parseable error body posts Error
 * yet still caches and shows its list.
 */
internal suspend fun fetchCollectList(model: MeViewModel) {
    val state = RequestState.LoadingCollectList as RequestState
    try {
        ResultProvider.postValue(state)
        val response = model.bookInterface.api.getFavoritePage(1, 3)
        if (response == null) {
            ResultProvider.postValue(RequestState.Error(10000, "Response is null", state == RequestState.Idle))
            return
        }
        var data = response.body()
        val status = response.raw()
        // Only tried when there is no body and the status is non-2xx; a missing or malformed error
        // body leaves data null.
        if (data == null && !status.isSuccessful) {
            // Fall back to parsing the error body
            try {
                val body = response.errorBody()?.string()
                if (body != null && body.isNotEmpty()) {
                    data = Gson().fromJson(body, BaseData::class.java) as BaseData<ListData<CollectRequest>>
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
        // Gson writes a null list as the text "null".
        CacheManager.preferences(model.prefsKey).put<String>("collect_list_info", Gson().toJson(listdata?.list))
        model.uiState.update {
            it.copy(collectList = (data as BaseData<ListData<CollectRequest>>).data?.list)
        }
        return
    } catch (e: Exception) {
        // Failures from the request, cache write or state update all end here as 10002.
        ResultProvider.postValue(RequestState.Error(10002, "Network call failed: ${e.message}", state == RequestState.Idle))
    }
}
