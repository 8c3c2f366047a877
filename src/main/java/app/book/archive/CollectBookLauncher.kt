/*
 * Sends the book's favorite status to the server through the view model's repository API and
 * reports loading, error and success states through ApiCallProvider. launch runs the call in an
 * async block on the given scope and suspends until that block finishes. The block's value is the
 * parsed body, but launch does not return it. When the body's resultCode is "A00000", info is
 * written into the view model's mutableState.
 */
package app.book.archive

import cn.belvolix.data.BaseData
import cn.belvolix.viewmodel.book.BookArchiveViewModel
import com.google.gson.Gson
import request.ResultEmitter as ApiCallProvider
import request.RequestState as ApiResult
import request.EmptyContext
import request.ErrorResult
import request.LoadingState as LoadingResult
import request.SuccessResult
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.CollectBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import retrofit2.Response

class CollectBookLauncher(
    private val model: BookArchiveViewModel,
    private val info: BookInfo
) {
    suspend fun launch(coroutineScope: CoroutineScope) {
        coroutineScope.async {
            val loading: ApiResult = LoadingResult
            try {
                // 发送“Loading”事件
                ApiCallProvider.emit(loading)
                val currentBook = info
                val collectBody = CollectBody(
                    bookId = currentBook.bookIdStr.orEmpty(),
                    status = currentBook.favoriteStatus,
                )

                // A null response is reported with code 10000. An exception thrown here or later
                // in the block is reported with code 10002 and the exception's message.
                val response: Response<BaseData<String>>? = model.repository.api.updateFavorite(collectBody)
                if (response == null) {
                    ApiCallProvider.emit(
                        ErrorResult(10000, "Response is null", loading == EmptyContext)
                    )
                    return@async null
                }
                val meta = response.raw()
                var body: BaseData<*>? = response.body()

                // 如果body为null且请求失败，尝试从错误响应体中手动解析
                if (body == null && !meta.isSuccessful) {

                    try {
                        val bodyString = response.errorBody()?.string()
                        if (!bodyString.isNullOrEmpty()) {
                            val gson = Gson()
                            val manualParsedBody = gson.fromJson(bodyString, BaseData::class.java)

                            body = manualParsedBody
                        }
                    } catch (parseEx: Exception) {
                    }
                }

                // 检查body是否最终是null
                if (body == null) {
                    // Example: an HTTP 500 with an empty error body leaves body null and emits
                    // ErrorResult(500, "Error code: 500"). A 200 with no body emits code 10001.
                    if (meta.isSuccessful) {
                        // 请求成功，但body为null，这是一个错误
                        ApiCallProvider.emit(
                            ErrorResult(10001, "Response body is null", loading == EmptyContext)
                        )
                    } else {
                        // 请求失败，且body为null。使用返回的错误码
                        ApiCallProvider.emit(
                            ErrorResult(meta.code, "Error code: ${meta.code}", loading == EmptyContext)
                        )
                    }
                    return@async null
                }

                // 从这里开始，body不再是null
                val code1 = meta.code
                // This choice follows only the HTTP status. A failed response whose error body
                // parsed still reaches the resultCode check below after its ErrorResult is
                // emitted.
                if (meta.isSuccessful) {
                    ApiCallProvider.emit(
                        SuccessResult()
                    )
                } else {
                    ApiCallProvider.emit(
                        ErrorResult(code1, "HTTP Error: $code1", loading == EmptyContext)
                    )
                }

                // --- 核心逻辑 ---
                val finalResultCode = body.resultCode

                // The update stores info as it is, without changing favoriteStatus.
                if (!finalResultCode.isNullOrEmpty() && finalResultCode == "A00000") {
                    model.mutableState.update { it.copy(bookInfo = info) }

                }
                return@async body
            } catch (e: Exception) {
                // 捕获网络调用中的异常
                ApiCallProvider.emit(
                    ErrorResult(10002, "Network call failed: ${e.message}", loading == EmptyContext)
                )
                return@async null
            }
        }.await()
    }
}
