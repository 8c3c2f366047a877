/*
 * Holds the discover screen's state in a public MutableStateFlow, so other code can write to it
 * directly. uiState copies refresh, list, request and collectSuccess into a DiscoverUiState on
 * each change.
 */
package cn.belvolix.viewmodel.discover

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import discover.DiscoverState
import discover.DiscoverUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class DiscoverViewModel @Inject constructor(val repository: BookInterfaceImpl): ViewModel() {

    val _uiState = MutableStateFlow(DiscoverState())
    val uiState= _uiState
        .map {
            DiscoverUiState(
                refresh = it.refresh,
                list = it.list,
                request = it.request,
                collectSuccess = it.collectSuccess
                )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, _uiState.value.let {
            // The seed repeats the same mapping, so uiState.value matches the initial state before
            // any emission.
            DiscoverUiState(
                refresh = it.refresh,
                list = it.list,
                request = it.request,
                collectSuccess = it.collectSuccess)
        })

}
