/*
 * Has the same four nullable fields as MeState, in a separate type.
 */
package app.me.sync

import cn.belvolix.data.UserInfo

data class MeUiState(
    val userInfo : UserInfo?,
    val noteList : List<Any>?,
    val collectList : List<Any>?,
    val purchasedList : List<Any>?,
)
