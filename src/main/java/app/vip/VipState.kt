/*
 * Immutable snapshot of the VIP screen: loading and order flags, nullable user, rights and payment
 * data, and VIP status.
 */
package app.vip

import cn.belvolix.data.PayData
import cn.belvolix.data.RightInfo
import cn.belvolix.data.UserInfo

data class VipState(
    val loading: Boolean,
    val createOrder: Boolean,
    val questionUser: String?,
    val userInfo: UserInfo?,
    val rightInfo: RightInfo?,
    val payData: PayData?,
    val isVip: Boolean,
)
