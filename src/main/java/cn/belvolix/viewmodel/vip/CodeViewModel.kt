package cn.belvolix.viewmodel.vip

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.book.impl.BookInterfaceImpl
import app.vip.CodeState
import app.vip.CodeUiState
import app.vip.activateCodeLauncher
import kotlinx.coroutines.launch
import splitties.init.appCtx

/**
 * 兑换码页面 ViewModel
 */
@HiltViewModel
class CodeViewModel @Inject constructor(
    // 注入仓储
     val repository: BookInterfaceImpl
) : ViewModel() {
    // 状态管理  
    val state = MutableStateFlow(CodeState(false, false))

    // 对外暴露的 UI 状态
    val uiState = state
        .map { codeState ->
            CodeUiState(
                loading = codeState.loading,
                success = codeState.success
            )
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            state.value.let { CodeUiState(loading = it.loading, success = it.success) }
        )

    /**
     * 兑换: sends the (already length-checked) code for activation. Returns whether a request was
     * started; the server's answer arrives as a toast and, on success, as uiState.success.
     */
    fun checkInCode(code: String): Boolean {
        if (code.isBlank()) return false
        viewModelScope.launch { activateCodeLauncher(this@CodeViewModel, code, appCtx) {} }
        return true
    }
}
