/*
 * Holds a token and user info; either may be left null.
 */
package cn.belvolix.data.web

import cn.belvolix.data.UserInfo

data class LoginEvent(
    val satoken: String? = null,
    val userInfo: UserInfo? = null
)
