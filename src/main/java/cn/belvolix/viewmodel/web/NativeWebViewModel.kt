/*
 * Holds state for a native web page screen: webState is the writable source, and uiState is a
 * read-only StateFlow that copies its four fields.
 */
package cn.belvolix.viewmodel.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.nativeweb.state.NativeWebState
import app.nativeweb.state.NativeWebUiState
import app.book.impl.BookInterfaceImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Apart from the injected repository it has no methods, so every change comes from code that
 * writes webState directly.
 */
@HiltViewModel
class NativeWebViewModel @Inject constructor(
    val repository: BookInterfaceImpl
) : ViewModel() {
    /**
     * Starts not loading, with favoriteStatus and share null and topBarStatus false.
     */
    val webState = MutableStateFlow(NativeWebState(false, null, null, false))

    val uiState: StateFlow<NativeWebUiState> = webState.map {
        NativeWebUiState(
            loading = it.loading,
            favoriteStatus = it.favoriteStatus,
            share = it.share,
            topBarStatus = it.topBarStatus
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        webState.value.let {
            // The seed copies the starting webState, so uiState has a value before eager
            // collection emits.
            NativeWebUiState(
                loading = it.loading,
                favoriteStatus = it.favoriteStatus,
                share = it.share,
                topBarStatus = it.topBarStatus
            )
        }
    )
}
