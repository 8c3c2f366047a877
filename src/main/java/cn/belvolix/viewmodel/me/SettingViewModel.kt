package cn.belvolix.viewmodel.me

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import app.me.sync.SettingState
import app.me.sync.SettingUiState
import cn.belvolix.data.BaseData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import request.safeApiCallWithGlobalHandling

/**
 * 系统设置 ViewModel: cache size and clearing, log out. The actions (LogoutAction, settingLogout,
 * updateCacheSize, updateClearSuccess) update uiState.
 */
@HiltViewModel
class SettingViewModel @Inject constructor(val repository: BookInterfaceImpl) : ViewModel() {

    val uiState = MutableStateFlow(SettingState(false, false, false, null))

    val state: StateFlow<SettingUiState> = uiState
        .map { SettingUiState(it.loading, it.logoutSuccess, it.clearSuccess, it.cacheSize) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SettingUiState(false, false, false, null))

    /** Logs out on the server; the body's resultCode tells whether the session may be cleared. */
    suspend fun requestLogout(): BaseData<String>? =
        safeApiCallWithGlobalHandling { repository.api.logout() }
}
