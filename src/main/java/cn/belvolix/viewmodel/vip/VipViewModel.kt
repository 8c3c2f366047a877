/*
 * Backs the VIP page: one MutableStateFlow of VipState is mapped field by field into the
 * VipUiState that the screen collects. Both actions set loading to true synchronously, then launch
 * an app.vip helper on viewModelScope. Each helper is handed the ViewModel itself for the
 * follow-up work.
 */
package cn.belvolix.viewmodel.vip

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.book.impl.BookInterfaceImpl
import app.vip.RefreshVipStatus
import app.vip.launchInitVip
import app.vip.VipState
import app.vip.VipUiState

/**
 * VIP 页面 ViewModel
 */
@HiltViewModel
class VipViewModel @Inject constructor(
    // 注入仓储
     val repository: BookInterfaceImpl
) : ViewModel() {
    // 状态管理  
    val state = MutableStateFlow(VipState(false, false, null, null, null, null, false))

    // 对外暴露的 UI 状态
    val uiState = state
        .map { vipState ->
            VipUiState(
                loading = vipState.loading,
                createOrder = vipState.createOrder,
                questionUser = vipState.questionUser,
                userInfo = vipState.userInfo,
                rightInfo = vipState.rightInfo,
                payData = vipState.payData,
                isVip = vipState.isVip
            )
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            state.value.let {
                // The seed mirrors the initial VipState, so uiState starts with every field false
                // or null. SharingStarted.Eagerly begins the mapping at construction, before any
                // collector subscribes.
                VipUiState(
                    loading = it.loading,
                    createOrder = it.createOrder,
                    questionUser = it.questionUser,
                    userInfo = it.userInfo,
                    rightInfo = it.rightInfo,
                    payData = it.payData,
                    isVip = it.isVip
                )
            }
        )

    // 加载会员数据
    fun refresh() {
        // loading flips to true before the request starts, so the screen can show progress at
        // once; update applies the copy atomically even if other writers change state at the same
        // time.
        state.update { it.copy(loading = true) }
        viewModelScope.launch {
            // The launching coroutine's scope is passed into refresh, so any work it starts there
            // belongs to viewModelScope and ends with the ViewModel.
            RefreshVipStatus(this@VipViewModel).refresh(this)
        }
    }

    /**
     * 创建订单: the pay confirmation's "pay" button. initVip asks the server for a WeChat order and
     * stores its payData with createOrder set, which the screen hands to the WeChat SDK.
     */
    fun createOrder() {
        state.update { it.copy(loading = true) }
        // Same pattern as refresh: loading is raised synchronously, then the order request runs on
        // viewModelScope and is cancelled if the ViewModel is cleared.
        viewModelScope.launch { launchInitVip(this@VipViewModel) }
    }
}
