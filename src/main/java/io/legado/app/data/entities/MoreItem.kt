/*
 * Immutable record pairing a type string and text with an integer icon and a showFlag that
 * defaults to false.
 */
package io.legado.app.data.entities

data class MoreItem(
    val type: String,
    val text: String,
    val icon: Int,
    val showFlag: Boolean = false
)
