package cn.belvolix.viewmodel.me

import android.content.Context
import androidx.lifecycle.viewModelScope
import request.RequestState as ApiResult
import request.ErrorResult
import request.EmptyContext as IdleResult
import request.LoadingState as LoadingResult
import request.ResultEmitter
import request.SuccessResult
import cn.belvolix.data.BaseData
import com.google.gson.Gson
import io.legado.app.data.entities.ListData
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.favorites.ListViewModel
import app.book.impl.BookInterfaceImpl

class BookNoteViewModel(val remoteSource: BookInterfaceImpl) : ListViewModel() {

    override suspend fun fetchPage(
        page: Int,
        vararg params: String
    ): ListData<BookNote>? {
        // LoadingResult is emitted first, so observers see loading before any request is made.
        val loadingState: ApiResult = LoadingResult
        val rootData: BaseData<*>? = try {
            ResultEmitter.emit(loadingState)
            val response =
                remoteSource.api.getPersonalNotePage(params[0], uiState.value.index, page)
            // This return leaves fetchPage directly, so nothing below, including the cast, runs.
            if (response == null) {
                ResultEmitter.emit(ErrorResult(10000, "Response is null", loadingState == IdleResult))
                return null
            }

            // A successful body wins, and the error body is read only when there is neither a body
            // nor a 2xx status.
            var validBody: BaseData<*>? = response.body()

            if (validBody == null && !response.isSuccessful) {
                // Attempt to parse the error body for error info
                response.errorBody()?.let { errorBody ->
                    try {
                        // string() consumes the error body, so it can be read only once. The empty
                        // check keeps Gson from being handed blank text.
                        val errorString = errorBody.string()
                        if (errorString.isNotEmpty()) {
                            validBody = Gson().fromJson(
                                errorString,
                                BaseData::class.java
                            )
                        }
                    } catch (e: Exception) {
                        // An unreadable error body is ignored
                    }
                }
            }

            val isSuccess = response.isSuccessful
            val statusCode = response.code()

            // A parsed error body also counts as a body here. Its data is returned even though an
            // HTTP error was emitted.
            if (validBody != null) {
                if (isSuccess) {
                    // Handle success state
                    ResultEmitter.emit(SuccessResult())
                } else {
                    // Handle error state
                    ResultEmitter.emit(ErrorResult(statusCode, "HTTP Error: $statusCode", loadingState == IdleResult))
                }
                // Return the data when body is not null
                validBody
            } else {
                if (isSuccess) {
                    // The codes 10000 to 10002 are outside the HTTP status range, so they cannot
                    // be mistaken for a server status.
                    ResultEmitter.emit(ErrorResult(10001, "Response body is null", loadingState == IdleResult))
                } else {
                    // Handle error state
                    val errorMessage = "Error code: $statusCode"
                    ResultEmitter.emit(ErrorResult(statusCode, errorMessage, loadingState == IdleResult))
                }
                // Return null when body is null
                null
            }
        } catch (e: Exception) {
            ResultEmitter.emit(ErrorResult(10002, "Network call failed: ${e.message}", loadingState == IdleResult))
            null
        }
        // The cast sits outside the try, so a data field that is not a ListData throws to the
        // caller. The element type is not checked at runtime.
        return rootData?.data as ListData<BookNote>?
    }

    fun download(context: Context, noteIds: List<Int>?) {
        // delete = true marks the batch as running. Every path that updates state afterwards sets
        // it back to false.
        uiState.update { it.copy(delete = true) }
        viewModelScope.launch {
            // Ids are downloaded one at a time, and a null list downloads nothing. A failure only
            // shows a toast and moves on to the next id.
            for (i in noteIds.orEmpty()) {
                val response =
                    remoteSource.api.downLoad(i)
                val result = if (response == null) {
                    Result.failure(Exception(
                        "Search request failed: HTTP 213"
                    ))
                } else {
                    val data = response.body()?.data
                    if (response.isSuccessful && data != null) {
                        Result.success(
                            data
                        )
                    } else {
                        Result.failure(Exception(
                            "Search request failed: HTTP ${response.code()}"
                        ))
                    }
                }

                val s = result.isSuccess
                // The toast shows for every id, whether it succeeded or failed.
                showToast("下载${if (s) "成功" else "失败"}")
                if (s)
                    result.getOrNull()?.also {
                        noteFileManager.saveNoteToFile(context, it)
                        uiState.update { state ->
                            // 更新成功 [i] 下载状态
                            val lastDownload =
                                state.listData?.datas?.firstOrNull { each -> each.postId == i }
                                    ?.let { item ->

                                        lastDownload(item)
                                    }
                            // Only the entry whose postId matches i gets its download flag
                            // changed.
                            val d = state.listData?.copy(
                                datas = state.listData.datas.map {

                                    if (it.postId == i)
                                        it.copy(
                                            downLoad = result.isSuccess
                                        )
                                    else it
                                }
                            )

                            // needUpdate is raised only when lastDownload returned true for this
                            // item and the download succeeded.
                            if (lastDownload == true && s)
                                return@update state.copy(
                                    needUpdate = true,
                                    listData = d,
                                    delete = false
                                )
                            else state.copy(
                                needUpdate = false,
                                listData = d,
                                delete = false
                            )
                        }
                        return@also
                    }
            }

            // This runs after the loop and replaces datas with noteList, empty if noteList is
            // null. The per-item flags set above are overwritten by it.
            uiState.update { state ->
                val d = state.listData?.copy(
                    datas = state.noteList?.toList().orEmpty()
                )

                state.copy(
                    needUpdate = false,
                    listData = d,
                    delete = false
                )
            }
        }
    }
}
