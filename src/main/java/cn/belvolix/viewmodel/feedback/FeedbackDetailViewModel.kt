/*
 * Backs the feedback detail screen. loadFeedbackDetail starts a FeedbackDetailLoader for one id,
 * and the feedback, loading flag and finish flag it leaves in the shared state flow into an
 * eagerly collected FeedbackDetailUiState.
 */
package cn.belvolix.viewmodel.feedback

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import app.feedback.FeedbackDetailLoader
import app.feedback.FeedbackDetailState
import app.feedback.FeedbackDetailUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Description: 建议详情 ViewModel
 */
@HiltViewModel
class FeedbackDetailViewModel @Inject constructor(val repository: BookInterfaceImpl): ViewModel() {

    private val mutableState = MutableStateFlow(FeedbackDetailState())
    /** The state [FeedbackDetailLoader] writes. */
    val state: MutableStateFlow<FeedbackDetailState> get() = mutableState
    val uiState = mutableState
        .map {
            FeedbackDetailUiState(it.feedback, it.isLoading, it.requestFinish)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, mutableState.value.let {
            FeedbackDetailUiState(it.feedback, it.isLoading, it.requestFinish)
        })

    /** Loads one feedback by id (the detail screen's first composition). */
    fun loadFeedbackDetail(feedbackId: Int) {
        // Each call launches a new loader in viewModelScope, so repeated calls run side by side,
        // and all of them are cancelled when the view model is cleared. The loader receives this
        // view model itself.
        viewModelScope.launch { FeedbackDetailLoader(this@FeedbackDetailViewModel, feedbackId)() }
    }
}
