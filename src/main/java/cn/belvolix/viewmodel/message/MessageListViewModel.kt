/*
 * Loads pages for a list screen that shows three kinds of entry, chosen by a string type code:
 * system messages, feedback with replies, or broadcast books. fetchPage picks the endpoint from
 * args[0] and calls it with the current uiState index and the page number. It reports progress
 * through ResultEmitter: first a loading state, then either a success or an error carrying a code.
 * Message and feedback rows are turned into Book items so that all three kinds share one
 * ListData<Book> result, while the book endpoint's page is passed through unchanged.
 */
package cn.belvolix.viewmodel.message

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.book.impl.BookInterfaceImpl
import cn.belvolix.data.BaseData
import cn.belvolix.data.Book
import cn.belvolix.data.Feedback
import cn.belvolix.data.Message
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.favorites.ListViewModel
import io.legado.app.data.entities.ListData
import request.ErrorResult
import request.LoadingState
import request.EmptyContext as RefreshingState
import request.ResultEmitter
import request.RequestState as ResultState
import request.SuccessResult

@HiltViewModel
class MessageListViewModel @Inject constructor(val api: BookInterfaceImpl) : ListViewModel() {

    @Suppress("UNCHECKED_CAST")
    override suspend fun fetchPage(page: Int, args: Array<out String>): ListData<Book>? {

        // args must hold at least one element, or indexing throws before any state is emitted.
        val type = args[0]
        // when(true) tests each branch condition in order. equals with ignoreCase false is an
        // exact match, so "1" and "3" pick the two mapping branches and every other code, "2"
        // included, falls to the book endpoint.
        return when (true) {
            type.equals("1", false) -> {
                val requestState: ResultState = LoadingState
                val data: BaseData<ListData<Message>>? = try {
                    // Loading is emitted before the call so observers see progress even if the
                    // call throws. Each path below then emits one further result.
                    ResultEmitter.emit(requestState)
                    // uiState.value.index comes from the inherited state and is sent as the first
                    // argument alongside the requested page.
                    val response = api.api.getSystemMessagePage(uiState.value.index, page)
                    if (response == null) {
                        // The fixed codes 10000, 10001 and 10002 mark, in turn, a null response, a
                        // successful response with no body, and a thrown exception, keeping them
                        // apart from real HTTP status codes.
                        ResultEmitter.emit(ErrorResult(10000, "Response is null", requestState == RefreshingState))
                        null
                    } else {
                        var body = response.body()
                        // A failed call may still carry a parsable body in its error stream
                        if (body == null && !response.isSuccessful) {
                            try {
                                val errorBody = response.errorBody()
                                if (errorBody != null) {
                                    // string() reads the error stream, which can be consumed only
                                    // once. A blank text leaves body null. A parse exception is
                                    // swallowed so the flow falls through to the status-code error
                                    // below.
                                    val text = errorBody.string()
                                    if (text.length > 0) {
                                        // The anonymous TypeToken subclass keeps the full nested
                                        // generic type, so Gson builds Message objects inside the
                                        // page rather than generic maps.
                                        body = Gson().fromJson<BaseData<ListData<Message>>>(text, object : TypeToken<BaseData<ListData<Message>>>() {}.type)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        if (body != null) {
                            if (response.isSuccessful) {
                                ResultEmitter.emit(SuccessResult())
                            } else {
                                // A failed status with a readable error body still returns that
                                // body, so the list can show its items while observers get the
                                // HTTP code. For example, a 500 whose error text parses yields
                                // ErrorResult(500, "HTTP Error: 500", ...) plus the parsed page.
                                ResultEmitter.emit(ErrorResult(response.code(), "HTTP Error: " + response.code(), requestState == RefreshingState))
                            }
                            body
                        } else {
                            if (response.isSuccessful) {
                                ResultEmitter.emit(ErrorResult(10001, "Response body is null", requestState == RefreshingState))
                            } else {
                                ResultEmitter.emit(ErrorResult(response.code(), "Error code: " + response.code(), requestState == RefreshingState))
                            }
                            null
                        }
                    }
                } catch (e: Exception) {
                    ResultEmitter.emit(ErrorResult(10002, "Network call failed: " + e.message, requestState == RefreshingState))
                    null
                }
                // data is null on every failure path, so books becomes null rather than an empty
                // list. A null messageType maps to type 1.
                val books = data?.data?.list?.map {
                    Book(title = it.messageTitle, type = it.messageType?.toInt() ?: 1, updatedAt = it.messageTime)
                }
                // Missing paging fields fall back to currentPage 1, pageSize 10, total 10 and
                // totalPage 1. A failed fetch therefore returns ListData(null, 1, 10, 10, 1)
                // instead of null, and return leaves the function directly from this branch.
                return ListData(books, data?.data?.currentPage ?: 1, data?.data?.pageSize ?: 10, data?.data?.total ?: 10, data?.data?.totalPage ?: 1)
            }
            // Same request and error flow as the message branch, but against the feedback endpoint
            // and parsing Feedback rows.
            type.equals("3", false) -> {
                val requestState: ResultState = LoadingState
                val data: BaseData<ListData<Feedback>>? = try {
                    ResultEmitter.emit(requestState)
                    val response = api.api.getFeedbackPage(uiState.value.index, page)
                    if (response == null) {
                        ResultEmitter.emit(ErrorResult(10000, "Response is null", requestState == RefreshingState))
                        null
                    } else {
                        var body = response.body()
                        // A failed call may still carry a parsable body in its error stream
                        if (body == null && !response.isSuccessful) {
                            try {
                                val errorBody = response.errorBody()
                                if (errorBody != null) {
                                    val text = errorBody.string()
                                    if (text.length > 0) {
                                        body = Gson().fromJson<BaseData<ListData<Feedback>>>(text, object : TypeToken<BaseData<ListData<Feedback>>>() {}.type)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        if (body != null) {
                            if (response.isSuccessful) {
                                ResultEmitter.emit(SuccessResult())
                            } else {
                                ResultEmitter.emit(ErrorResult(response.code(), "HTTP Error: " + response.code(), requestState == RefreshingState))
                            }
                            body
                        } else {
                            if (response.isSuccessful) {
                                ResultEmitter.emit(ErrorResult(10001, "Response body is null", requestState == RefreshingState))
                            } else {
                                ResultEmitter.emit(ErrorResult(response.code(), "Error code: " + response.code(), requestState == RefreshingState))
                            }
                            null
                        }
                    }
                } catch (e: Exception) {
                    ResultEmitter.emit(ErrorResult(10002, "Network call failed: " + e.message, requestState == RefreshingState))
                    null
                }
                val books = data?.data?.list?.map {
                    // Every feedback row gets type 3. The reply text becomes the intro, and the
                    // reply time is used when present, falling back to createdAt when replyAt is
                    // null.
                    Book(title = it.content, intro = it.replyContent, type = 3, updatedAt = it.replyAt ?: it.createdAt)
                }
                return ListData(books, data?.data?.currentPage ?: 1, data?.data?.pageSize ?: 10, data?.data?.total ?: 10, data?.data?.totalPage ?: 1)
            }
            else -> {
                // Same request and error flow again, against the book endpoint, parsing Book rows
                // directly.
                val requestState: ResultState = LoadingState
                val data: BaseData<ListData<Book>>? = try {
                    ResultEmitter.emit(requestState)
                    val response = api.api.getBroadcastBookPage(uiState.value.index, page)
                    if (response == null) {
                        ResultEmitter.emit(ErrorResult(10000, "Response is null", requestState == RefreshingState))
                        null
                    } else {
                        var body = response.body()
                        // A failed call may still carry a parsable body in its error stream
                        if (body == null && !response.isSuccessful) {
                            try {
                                val errorBody = response.errorBody()
                                if (errorBody != null) {
                                    val text = errorBody.string()
                                    if (text.length > 0) {
                                        body = Gson().fromJson<BaseData<ListData<Book>>>(text, object : TypeToken<BaseData<ListData<Book>>>() {}.type)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                        if (body != null) {
                            if (response.isSuccessful) {
                                ResultEmitter.emit(SuccessResult())
                            } else {
                                ResultEmitter.emit(ErrorResult(response.code(), "HTTP Error: " + response.code(), requestState == RefreshingState))
                            }
                            body
                        } else {
                            if (response.isSuccessful) {
                                ResultEmitter.emit(ErrorResult(10001, "Response body is null", requestState == RefreshingState))
                            } else {
                                ResultEmitter.emit(ErrorResult(response.code(), "Error code: " + response.code(), requestState == RefreshingState))
                            }
                            null
                        }
                    }
                } catch (e: Exception) {
                    ResultEmitter.emit(ErrorResult(10002, "Network call failed: " + e.message, requestState == RefreshingState))
                    null
                }
                // Unlike the other branches, the page is returned as the endpoint delivered it,
                // with no paging defaults, so this branch yields null whenever the fetch fails.
                data?.data
            }

        }

    }

    /** The first page of the list of message [type] (1 messages, 3 notices, any other feedbacks). */
    fun refresh(type: Int) = refresh(20, type.toString())

    /** The next page of the list of message [type]. */
    fun loadMore(type: Int) = loadMore(20, type.toString())
}
