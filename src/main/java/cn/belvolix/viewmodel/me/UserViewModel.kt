package cn.belvolix.viewmodel.me

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import app.me.sync.UserState
import app.me.sync.UserUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import request.safeApiCallWithGlobalHandling
import session.UserSession

/**
 * 编辑资料 ViewModel: the profile being edited. The avatar jobs (changeAvatar, saveAvatar) and the
 * profile post (UserInfoPostCoroutine) update uiState and the session.
 */
@HiltViewModel
class UserViewModel @Inject constructor(val repository: BookInterfaceImpl) : ViewModel() {

    val uiState = MutableStateFlow(UserState(false, false, null, null, UserSession.userInfo, null))

    val state: StateFlow<UserUiState> = uiState
        .map { UserUiState(it.loading, it.isShowGuide, it.errorMsg, it.avatar, it.userInfo, it.localAvatarUri) }
        .stateIn(viewModelScope, SharingStarted.Eagerly,
            uiState.value.let { UserUiState(it.loading, it.isShowGuide, it.errorMsg, it.avatar, it.userInfo, it.localAvatarUri) })

    /**
     * Shows the session's profile, which this screen's edits change until it is left and posted;
     * only a session without one loads it from the server. A failure keeps the state.
     */
    fun loadUserInfo() {
        viewModelScope.launch {
            uiState.update { it.copy(loading = true) }
            val info = UserSession.userInfo ?: safeApiCallWithGlobalHandling { repository.api.getUserInfo() }?.data
            if (info != null) UserSession.userInfo = info
            uiState.update { it.copy(loading = false, userInfo = info ?: it.userInfo, avatar = info?.avatar ?: it.avatar) }
        }
    }
}
