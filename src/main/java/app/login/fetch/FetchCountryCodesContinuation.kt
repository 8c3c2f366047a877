/*
 * Loads the country code list into the shared state and groups it by initial. The state is marked
 * loading, the API is called while ResultEmitter gets a loading event and then a success or error
 * result, and the cleaned entries are sorted and grouped. A second compare-and-set loop stores the
 * sections and clears the loading flag; any failure stores an empty list.
 */
package app.login.fetch

import request.ErrorResult
import request.RequestState as LoadingEvent
import request.ResultEmitter
import request.LoadingState as ShowLoading
import request.EmptyContext as SilentLoading
import request.SuccessResult
import retrofit2.Response
import cn.belvolix.data.BaseData
import cn.belvolix.data.CountryCode
import cn.belvolix.viewmodel.login.CountryCodeViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal suspend fun CountryCodeViewModel.fetchCountryCodes() {
    val countryCodeUiState = mutableState
    // compareAndSet fails if another writer changed the value since it was read, so the loop
    // rereads and retries; the old sections stay visible while loading.
    while (true) {
        val current = countryCodeUiState.value
        if (countryCodeUiState.compareAndSet(
                current,
                CountryCodeUiState(
                    isLoading = true,
                    sections = current.sections,
                    letters = current.letters
                )
            )
        ) break
    }

    val loading: LoadingEvent = ShowLoading
    val body: BaseData<*>? = try {
        ResultEmitter.emit(loading)
        val response: Response<BaseData<List<CountryCode>>>? = repo.api.getCountryCodeList()
        if (response == null) {
            ResultEmitter.emit(ErrorResult(10000, "Response is null", loading == SilentLoading))
            null
        } else {
            val raw = response.raw()
            // 请求失败且没有 body 时，尝试从 errorBody 解析
            val parsed: BaseData<*>? = response.body() ?: if (raw.isSuccessful) {
                null
            } else {
                try {
                    response.errorBody()?.string()
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { Gson().fromJson<BaseData<List<CountryCode>>>(it, object : TypeToken<BaseData<List<CountryCode>>>() {}.type) }
                } catch (e: Exception) {
                    null
                }
            }
            // A parsed error body still reports an HTTP error but is returned, so its data can
            // fill the list.
            if (parsed != null) {
                val code = raw.code
                if (raw.isSuccessful) {
                    ResultEmitter.emit(SuccessResult())
                } else {
                    ResultEmitter.emit(ErrorResult(code, "HTTP Error: $code", loading == SilentLoading))
                }
                parsed
            } else {
                val code = raw.code
                if (raw.isSuccessful) {
                    ResultEmitter.emit(ErrorResult(10001, "Response body is null", loading == SilentLoading))
                } else {
                    ResultEmitter.emit(ErrorResult(code, "Error code: $code", loading == SilentLoading))
                }
                null
            }
        }
    } catch (e: Exception) {
        // An exception from the emits or the call ends here, so the state update below still runs,
        // with an empty list.
        ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", loading == SilentLoading))
        null
    }

    @Suppress("UNCHECKED_CAST")
    val sectionList = (body?.data as List<CountryCode>?).orEmpty()
        .mapNotNull { cc ->
            val code = cc.countryCode?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val name = cc.countryNameCn?.takeIf { it.isNotBlank() } ?: code
            // A pinyinInitial of 'z' becomes 'Z'; with none, the name 'Chad' gives 'C'.
            val initialStr = (cc.pinyinInitial?.takeIf { it.isNotBlank() }
                ?: name.first().toString()).uppercase()
            CountryCode(countryCode = code, countryNameCn = name, pinyinInitial = initialStr)
        }
        .sortedWith(compareBy<CountryCode> { it.pinyinInitial }.thenBy { it.countryNameCn })
        .groupBy { (it.pinyinInitial?.trim()!!.takeIf { initial -> initial.isNotEmpty() } ?: "#").uppercase() }
        .toSortedMap()
        .map { (k, v) -> CountryCodeSection(k, v) }

    // 更新最终 state
    while (true) {
        // The sections replace the old ones even when empty, and the letters follow the section
        // order.
        val current = countryCodeUiState.value
        if (countryCodeUiState.compareAndSet(
                current,
                CountryCodeUiState(
                    isLoading = false,
                    sections = sectionList,
                    letters = sectionList.map { it.initial }
                )
            )
        ) break
    }
}
