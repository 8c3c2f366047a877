/*
 * Keeps a private DoorState and exposes only its loading flag as a DoorUiState StateFlow for the
 * UI to observe.
 */
package cn.belvolix.viewmodel.me

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.me.sync.DoorState
import app.me.sync.DoorUiState

@HiltViewModel
class DoorViewModel @Inject constructor() : ViewModel() {
    private val _uiState = MutableStateFlow(DoorState())
    /**
     * Sharing starts eagerly in viewModelScope. The initial value is built from the current
     * DoorState, so readers see the loading flag before the first mapped emission.
     */
    val uiState: StateFlow<DoorUiState> =
        _uiState.map { DoorUiState(it.loading) }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                DoorUiState(_uiState.value.loading)
            )
}
