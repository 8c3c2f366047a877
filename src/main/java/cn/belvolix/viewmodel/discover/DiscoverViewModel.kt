package cn.belvolix.viewmodel.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import discover.DiscoverState
import discover.DiscoverUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class DiscoverViewModel(val repository: BookInterfaceImpl): ViewModel() {

    private val mutableState = MutableStateFlow(DiscoverState())
    /**
     * Collection starts eagerly with the view model. The initial value mirrors the current state,
     * so refresh, list, request and collectSuccess are visible before any update.
     */
    val uiState= mutableState
        .map {
            DiscoverUiState(
                it.refresh,
                it.list,
                it.request,
                it.collectSuccess
                )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, mutableState.value.let {
            DiscoverUiState(
                it.refresh,
                it.list,
                it.request,
                it.collectSuccess)
        })

}
