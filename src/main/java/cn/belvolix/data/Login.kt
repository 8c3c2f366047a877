/*
 * Pairs a login token with a UserInfo held in carrier; either may be null.
 */
package cn.belvolix.data

data class Login(
    val token: String?,
    val carrier: UserInfo?
)
