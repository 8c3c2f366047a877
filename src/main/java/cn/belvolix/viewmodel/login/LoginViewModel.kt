/*
 * Keeps the login screen state in one private flow and republishes it as LoginUiState. Writers go
 * through mutableState, and state copies the five fields one to one. It is collected eagerly from
 * viewModelScope with an initial value built from the current state, so it always has a value.
 * poll only clears the error message.
 */
package cn.belvolix.viewmodel.login

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.book.impl.BookInterfaceImpl
import app.login.fetch.LoginState
import app.login.fetch.LoginUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class LoginViewModel @Inject constructor(val repo: BookInterfaceImpl) : ViewModel() {

    private val _uiState = MutableStateFlow( LoginState(
        loading = false,
        errorMsg = null,
        login = null,
        userInfo = null,
        localAvatarUri = null
    ))
    // LoginFlow, AvatarUploadFlow and the code entry update the state through this
    internal val mutableState: MutableStateFlow<LoginState> get() = _uiState
    /**
     * Any field added to LoginState must also be copied here and in the initial value below, or
     * the screen will not see it.
     */
    val state = _uiState.map{ state->
        LoginUiState(
            loading = state.loading,
            errorMsg = state.errorMsg,
            login = state.login,
            userInfo = state.userInfo,
            localAvatarUri = state.localAvatarUri
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly,
        LoginUiState(
            loading = _uiState.value.loading,
            errorMsg = _uiState.value.errorMsg,
            login = _uiState.value.login,
            userInfo = _uiState.value.userInfo,
            localAvatarUri = _uiState.value.localAvatarUri
        ))

    /** LoginScreen calls this every 2 s: a shown error message is cleared, so its toast is not repeated. */
    fun poll() {
        // update applies the copy atomically, so a concurrent write to other fields is not lost.
        _uiState.update { it.copy(errorMsg = null) }
    }
}
