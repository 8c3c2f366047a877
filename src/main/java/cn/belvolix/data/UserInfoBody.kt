/*
 * Carries optional profile fields; each may be null, so any subset of them can be set.
 */
package cn.belvolix.data

data class UserInfoBody(
    val avatar: String?,
    val birthDate: String?,
    val sex: Int?,
    val signature: String?,
    val userName: String?,
)
