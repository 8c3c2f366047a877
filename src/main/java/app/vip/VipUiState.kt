/*
 * Immutable state snapshot; initVip replaces it through copy, clearing loading, setting
 * createOrder and storing payData.
 */
package app.vip

import cn.belvolix.data.PayData
import cn.belvolix.data.RightInfo
import cn.belvolix.data.UserInfo

data class VipUiState(
    val loading: Boolean,
    val createOrder: Boolean,
    val questionUser: String?,
    val userInfo: UserInfo?,
    val rightInfo: RightInfo?,
    val payData: PayData?,
    val isVip: Boolean
)
