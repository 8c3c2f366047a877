/*
 * Drives the write-feedback screen: the text content plus up to MAX_IMAGES images, each uploaded
 * on its own as soon as it is added. An image's status moves from PENDING to UPLOADING and is then
 * set through updateImageStatus. submit sends the trimmed text with the urls of the images that
 * have one. All changes go into one MutableStateFlow, whose toUiState projection is collected
 * eagerly.
 */
package cn.belvolix.viewmodel.feedback

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import app.feedback.FeedbackImageStatus
import android.net.Uri
import app.feedback.FeedbackImage
import app.feedback.FeedbackSubmitState
import app.feedback.submitFeedback
import app.feedback.uploadAndSubmit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Description: 写反馈页面的ViewModel
 */
@HiltViewModel
class FeedbackSubmitViewModel @Inject constructor(val repository: BookInterfaceImpl): ViewModel() {

    val mutableState = MutableStateFlow(FeedbackSubmitState())

    val uiState = mutableState
        .map {
            it.toUiState()
        }.stateIn(viewModelScope, SharingStarted.Eagerly, mutableState.value.let {
            it.toUiState()
        })


    /**
     * 上传单张图片
     */
    fun uploadImage(context: Context, index: Int) {
        // An index that is out of range, for example after a removal, does nothing.
        val image = mutableState.value.images.getOrNull(index) ?: return

        // 如果已经上传成功，跳过
        if (image.status == FeedbackImageStatus.SUCCESS) return

        // The status is set before the launch so the UI shows uploading at once. A SUCCESS image
        // is skipped above, so only pending or failed ones retry.
        updateImageStatus(index, FeedbackImageStatus.UPLOADING)

        viewModelScope.launch {
            uploadAndSubmit(index, context, image)
        }
    }

    fun updateImageStatus(
        index: Int,
        status: FeedbackImageStatus,
        url: String? = null,
        errorMessage: String? = null
    ) {
        Log.i("--------->","updateImageStatus : $status"+" url:"+url+" errorMessage:"+errorMessage+" index:"+index)
        val newImages = mutableState.value.images.toMutableList()
        // Out-of-range indexes are ignored. A null url keeps the old url, while errorMessage is
        // always replaced, so a null clears it.
        if (index in newImages.indices) {
            val item = newImages[index]
            newImages[index] = item.copy(
                status = status,
                url = url ?: item.url,
                errorMessage = errorMessage
            )
            mutableState.update { state ->
                state.copy(images = newImages)
            }
        }
    }

    fun setContent(content: String) {
        mutableState.update { it.copy(content = content) }
    }

    /** 添加图片: at most [MAX_IMAGES]; a picked image starts uploading at once. */
    fun addImage(context: Context, uri: Uri): Boolean {
        val images = mutableState.value.images
        if (images.size >= MAX_IMAGES) return false
        mutableState.update { it.copy(images = it.images + FeedbackImage(uri, FeedbackImageStatus.PENDING)) }
        // The size read before the append is the new image's index: with 3 images, the new one is
        // index 3.
        uploadImage(context, images.size)
        return true
    }

    fun removeImage(index: Int) {
        // Later images shift down by one index.
        mutableState.update { state -> state.copy(images = state.images.filterIndexed { i, _ -> i != index }) }
    }

    /** 提交: sends the text with the uploaded images' urls; onDone runs after a successful submit. */
    fun submit(context: Context, onDone: () -> Unit) {
        val state = mutableState.value
        // isSubmitting guards against a double tap.
        if (state.isSubmitting || !state.toUiState().canSubmit) return
        mutableState.update { it.copy(isSubmitting = true) }
        viewModelScope.launch {
            // This uses the snapshot taken at the call, and images without a url, not yet
            // uploaded, are left out.
            submitFeedback(state.content.trim(), state.images.mapNotNull { it.url }, context, onDone)
        }
    }

    companion object {
        const val MAX_IMAGES = 8
    }
}
