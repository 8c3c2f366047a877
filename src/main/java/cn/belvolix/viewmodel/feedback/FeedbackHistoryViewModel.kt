/*
 * Pages through the user's feedback history 15 items at a time. refresh and loadMore both go
 * through load, which marks loading and fetches a page in viewModelScope. It then either appends
 * the page to the given list or, on failure, only clears loading. A sequence number lets only the
 * newest request write its result.
 */
package cn.belvolix.viewmodel.feedback

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import app.feedback.FeedbackHistoryState
import app.feedback.FeedbackHistoryUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import cn.belvolix.data.Feedback
import request.safeApiCallWithGlobalHandling

/**
 * Description: 反馈历史 ViewModel
 */
@HiltViewModel
class FeedbackHistoryViewModel @Inject constructor(val repository: BookInterfaceImpl): ViewModel() {

    private val mutableState = MutableStateFlow(FeedbackHistoryState())
    /**
     * 暴露给 UI 订阅的状态流，仅返回 [FeedbackHistoryState] 内部的数据。
     */
    val uiState = mutableState
        .map {
            FeedbackHistoryUiState(
                it.feedbackList,
                it.isLoading,
                it.hasMore,
                it.requestFinish
            ) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, mutableState.value.let { FeedbackHistoryUiState(
            it.feedbackList,
            it.isLoading,
            it.hasMore,
            it.requestFinish) })

    /** The first page of the user's feedbacks. */
    fun refresh() = load(1, emptyList())

    /** The next page, appended, while more are left and none is loading. */
    fun loadMore() {
        val state = mutableState.value
        // This skips while a page is in flight, so scrolling cannot fetch the same page twice;
        // refresh has no such check.
        if (state.hasMore && !state.isLoading) load(state.currentPage + 1, state.feedbackList)
    }

    private var loadSeq = 0

    private fun load(page: Int, before: List<Feedback>) {
        // A refresh started while a loadMore is pending bumps loadSeq, so the older result is
        // dropped at the check below.
        val seq = ++loadSeq
        mutableState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            val data = safeApiCallWithGlobalHandling { repository.api.getFeedbackPage(page, 15) }?.data
            if (seq != loadSeq) return@launch
            mutableState.update {
                if (data == null) it.copy(isLoading = false, requestFinish = true)
                else FeedbackHistoryState(before + data.list.orEmpty(), false, page < data.totalPage, page, true)
            }
        }
    }
}
