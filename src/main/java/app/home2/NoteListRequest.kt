/*
 * Loads the personal notes list through the view model's API with arguments null, 1 and 3,
 * emitting the caller's state first and then normally one result. The body comes from the normal
 * response or, on a failed status, from the error body parsed into the same structure. Without
 * either, the request emits an error and yields null. With a body, the status picks SuccessResult
 * or an HTTP error, the list may be cached under note_list, and the body is returned even when the
 * status failed.
 */
package app.home2

import cache.CacheManager
import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.home.HomeViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.legado.app.data.entities.BookNotesList
import request.EmptyContext
import request.ErrorResult
import request.RequestState as RequestScope
import request.SuccessResult
import request.emit

suspend fun NoteListRequest(type: RequestScope, viewModel: HomeViewModel) =
    run {
        try {
            emit(type)

            val rawResponse = viewModel.service.api.getPersonalNotes(null, 1, 3)
            val bodyBase: BaseData<BookNotesList>? = rawResponse?.body()

            if (rawResponse == null) {
                emit(ErrorResult(10000, "Response is null", type == EmptyContext))
                return@run null
            }

            // Without a body on a failed response, try to read the error body as the same structure
            var finalBody: BaseData<BookNotesList>? = bodyBase
            if (bodyBase == null && !rawResponse.isSuccessful) {
                try {
                    val raw = rawResponse.errorBody()?.string() ?: ""
                    if (raw.isNotEmpty()) {
                        val gson = Gson()
                        // A malformed error body throws here and is caught below, leaving
                        // finalBody null.
                        finalBody = gson.fromJson<BaseData<BookNotesList>>(raw, object : TypeToken<BaseData<BookNotesList>>() {}.type)
                    }
                } catch (e: Exception) {
                    finalBody = bodyBase
                }
            }

            // For example, a 200 with no body emits 10001 and Response body is null, while a 500
            // with an empty error body emits 500 and Error code: 500.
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

            // Only reached with a body, so the HTTP Error branch means a failed status whose error
            // body parsed.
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
            // On a successful response a missing list is written as the text null, replacing the
            // earlier cached value.
            if (rawResponse.isSuccessful || finalBody?.data?.list != null) {
                // A failed status whose parsed body has no list leaves the cached notes untouched.
                CacheManager.getPreferenceStore(viewModel.context)
                    .put("note_list", Gson().toJson(finalBody?.data?.list))
            }
            finalBody
        } catch (e: Exception) {
            // Exceptions thrown anywhere above, including from the cache write, end here with code
            // 10002 and a null result.
            emit(ErrorResult(10002, "Network call failed: ${e.message}", type == EmptyContext))
            null
        }
    }
