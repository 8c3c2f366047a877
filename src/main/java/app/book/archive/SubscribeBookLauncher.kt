/*
 * Toggles a book's subscription on the server and mirrors the new status locally, reporting
 * loading, error and success through ApiCallProvider. launch runs the request in an async block on
 * the given scope and suspends until it completes. The repository call is chosen from the current
 * subscribeStatus. Only a resultCode of "A00000" flips that status on info and pushes info into
 * the view model's mutableState.
 */
package app.book.archive

import cn.belvolix.data.BaseData
import cn.belvolix.data.BookOperationBody
import cn.belvolix.viewmodel.book.BookArchiveViewModel
import com.google.gson.Gson
import request.ResultEmitter as ApiCallProvider
import request.RequestState as ApiResult
import request.EmptyContext
import request.ErrorResult
import request.LoadingState as LoadingResult
import request.SuccessResult
import io.legado.app.data.entities.BookInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import retrofit2.Response

class SubscribeBookLauncher(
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
                val code = currentBook.subscribeStatus
                val id = currentBook.bookIdStr
                // Both branches send the same body: the book id, or an empty string when bookIdStr
                // is null, together with operation code 2.
                val operationBody = BookOperationBody(id.orEmpty(), 2)
                // A status of 0 goes to postBookOperation. Every other value, whether 1 or an
                // unexpected 3, goes to runBookOperation.
                val response: Response<BaseData<String>>? = when (code) {
                    0 -> model.repository.postBookOperation(operationBody)
                    else -> model.repository.runBookOperation(operationBody)
                }

                // A null response emits code 10000. Any exception later in the block emits code
                // 10002 with its message.
                if (response == null) {
                    ApiCallProvider.emit(
                        ErrorResult(10000, "Response is null", loading == EmptyContext)
                    )
                    return@async null
                }
                val meta = response.raw()
                var body: BaseData<String>? = response.body()

                // 如果body为null且请求失败，尝试从错误响应体中手动解析
                if (body == null && !meta.isSuccessful) {

                    // For a failed HTTP response, the error body is read and parsed with Gson into
                    // BaseData. Read or parse failures are swallowed, so body stays null.
                    try {
                        val bodyString = response.errorBody()?.string()
                        if (!bodyString.isNullOrEmpty()) {
                            val gson = Gson()
                            val manualParsedBody = gson.fromJson(bodyString, BaseData::class.java) as BaseData<String>?

                            body = manualParsedBody
                        }
                    } catch (parseEx: Exception) {
                    }
                }

                // 检查body是否最终是null
                if (body == null) {
                    // Example: an HTTP 404 with an empty error body emits ErrorResult(404, "Error
                    // code: 404"). A 200 with no body emits code 10001.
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
                // The emitted state follows the HTTP code only, so a failed response whose error
                // body parsed still goes on to the resultCode check.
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

                if (!finalResultCode.isNullOrEmpty() && finalResultCode == "A00000") {
                    // Mutates info in place before publishing it: 0 becomes 1, and any other
                    // value, such as 1 or 3, becomes 0.
                    info.subscribeStatus = if (info.subscribeStatus == 0) 1 else 0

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
