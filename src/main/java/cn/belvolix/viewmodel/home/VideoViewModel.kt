/*
 * Holds the video home data and starts its load. The private VideoState flow is exposed for
 * writing through mutableState and mapped into a VideoUiState. That flow is collected eagerly, so
 * state has a value from the start. init runs one load and refresh runs another on each call.
 */
package cn.belvolix.viewmodel.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import request.LoadingState as ApiInstance
import app.book.impl.BookInterfaceImpl
import app.home2.VideoLoadLauncher
import app.home2.VideoState
import app.home2.VideoUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class VideoViewModel @Inject constructor(
    val repo: BookInterfaceImpl
) : ViewModel() {

    private val _state = MutableStateFlow(VideoState(null))
    val mutableState: MutableStateFlow<VideoState> get() = _state

    val state = _state
        .map { state ->
            VideoUiState(
                homeData =  state.homeData
            )
        }.stateIn( viewModelScope, SharingStarted.Eagerly,VideoUiState(
            homeData = _state.value.homeData) )

    /** Loads the listen page again (pull to refresh). */
    fun refresh() {
        // Each call starts a separate coroutine, so a refresh during an earlier load runs
        // alongside it.
        viewModelScope.launch { VideoLoadLauncher(ApiInstance, this@VideoViewModel)(this) }
    }

    init {
        viewModelScope.launch {
            VideoLoadLauncher(ApiInstance,this@VideoViewModel)(this)
        }
    }

}
