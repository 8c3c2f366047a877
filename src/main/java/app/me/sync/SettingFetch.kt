/*
 * Runs the logout request and reports each outcome through ResultEmitter, using DialogLoading as
 * the loading state. It follows the same decision path as noteFetch but leaves uiState untouched,
 * leaving callers to act on the returned BaseData.
 */
package app.me.sync

import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.me.SettingViewModel

import com.google.gson.Gson
import kotlin.coroutines.cancellation.CancellationException

import request.LoadingState as DialogLoading
import request.ErrorResult
import request.RequestState as LoadingType
import request.ResultEmitter
import request.EmptyContext as SilentLoading
import request.SuccessResult
import G9.a
import G9.b
import G9.c
import q9.d
import q9.h

suspend fun SettingViewModel.settingFetch(): BaseData<*>? {
    val loadingState: LoadingType = DialogLoading
    try {
        ResultEmitter.emit(loadingState)
        val response = repository.api.logout()
        if(response == null) {
            ResultEmitter.emit(ErrorResult(10000, "Response is null", loadingState == SilentLoading))
            return null
        }
        // A failed response may still carry a BaseData in its error body
        val baseData: BaseData<*>? = response.b ?: if(!response.a.h()) {
            try{
                val errorJson = response.c?.string()
                if(!errorJson.isNullOrEmpty()) {
                    // It parses with the raw BaseData class, so the data field keeps whatever type
                    // Gson chooses for untyped JSON.
                    Gson().fromJson(errorJson, BaseData::class.java)
                } else null
            }catch (ex: Exception) {
                null
            }
        }else {
            null
        }
        val bodyRef = baseData
        if(bodyRef == null) {
            if(response.a.h()){
                ResultEmitter.emit(ErrorResult(10001, "Response body is null", loadingState == SilentLoading))
            }else {
                ResultEmitter.emit(ErrorResult(response.a.d, "Error code: ${response.a.d}", loadingState == SilentLoading))
            }
            return null
        }else {
            // If h() is false, the body is still returned after the ErrorResult. Callers must
            // therefore check its resultCode themselves.
            if(response.a.h()) {
                ResultEmitter.emit(SuccessResult())
            }else {
                ResultEmitter.emit(ErrorResult(response.a.d, "HTTP Error: ${response.a.d}", loadingState == SilentLoading))
            }
            return bodyRef

        }
    } catch (e: Exception) {
        // Rethrowing cancellation lets a cancelled coroutine stop. Without this line, cancellation
        // would be reported as error 10002 and return null.
        if (e is CancellationException) throw e
       ResultEmitter.emit(
           ErrorResult(
               10002,
               "Network call failed: ${e.message}",
               loadingState == SilentLoading
           )
       )
        return null
    }
}
