/*
 * Carries one required Boolean status flag and nothing else.
 */
package cn.belvolix.data.web

data class TopBarEvent(
    val status: Boolean
)
