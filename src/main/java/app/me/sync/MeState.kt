/*
 * Holds the user profile and three lists, any of which may be null.
 */
package app.me.sync

import cn.belvolix.data.UserInfo

data class MeState(
    val userInfo : UserInfo?,
    val noteList : List<Any>?,
    val collectList : List<Any>?,
    val purchasedList : List<Any>?,
)
