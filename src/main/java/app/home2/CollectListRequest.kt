/*
 * Fetches the favorites list through the view model's API with arguments 1 and 3, reports progress
 * and outcome through emit, caches the list in the preference store and returns the parsed body or
 * null. The caller's state is emitted first, followed normally by one ErrorResult or
 * SuccessResult. The flag on each ErrorResult is true only when that state is EmptyContext. A
 * failed HTTP status whose error body parses still counts as data: it emits an error, but the list
 * is still cached and the body is returned.
 */
package app.home2

import cache.CacheManager
import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.home.HomeViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.data.entities.BookCollect
import io.legado.app.data.entities.ListData
import request.EmptyContext
import request.ErrorResult
import request.RequestState as RequestScope
import request.SuccessResult
import request.emit

suspend fun CollectListRequest(type: RequestScope, viewModel: HomeViewModel) =
    run {
        try {
            emit(type)

            val rawResponse = viewModel.service.api.getFavoritePage(1, 3)
            val bodyBase: BaseData<ListData<BookCollect>>? = rawResponse?.body()

            if (rawResponse == null) {
                emit(ErrorResult(10000, "Response is null", type == EmptyContext))
                return@run null
            }

            // Without a body on a failed response, try to read the error body as the same structure
            var finalBody: BaseData<ListData<BookCollect>>? = bodyBase
            if (bodyBase == null && !rawResponse.isSuccessful) {
                try {
                    val raw = rawResponse.errorBody()?.string() ?: ""
                    if (raw.isNotEmpty()) {
                        val gson = Gson()
                        // A parse failure lands in the catch below and leaves finalBody null, so
                        // the next check reports the raw status instead.
                        finalBody = gson.fromJson<BaseData<ListData<BookCollect>>>(raw, object : TypeToken<BaseData<ListData<BookCollect>>>() {}.type)
                    }
                } catch (e: Exception) {
                    finalBody = bodyBase
                }
            }

            // For example, a 200 with no body emits code 10001, while a 404 with an empty error
            // body emits 404 with the message Error code: 404.
            if (finalBody == null) {
                val code = rawResponse.code()
                emit(
                    ErrorResult(
                        if (rawResponse.isSuccessful) 10001 else code,
                        if (rawResponse.isSuccessful) "Response body is null" else "Error code: $code",
                        type == EmptyContext
                    )
                )
                return@run null
            }

            if (rawResponse.isSuccessful) {
                emit(SuccessResult())
            } else {
                emit(
                    ErrorResult(
                        rawResponse.code(),
                        "HTTP Error: ${rawResponse.code()}",
                        type == EmptyContext
                    )
                )
            }
            // A null list is stored as the text null, replacing any earlier cached value.
            CacheManager.getPreferenceStore(viewModel.context)
                .put("collect_list_info", Gson().toJson(finalBody?.data?.list))
            finalBody
        } catch (e: Exception) {
            // Exceptions from the call, the parsing or the cache write end here with code 10002,
            // after which the request yields null.
            emit(ErrorResult(10002, "Network call failed: ${e.message}", type == EmptyContext))
            null
        }
    }
