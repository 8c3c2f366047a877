/*
 * Describes one setting entry by its required type; text, shape and icon default to null.
 */
package io.legado.app.data.entities

data class SettingItem(
    val type: String,
    val text: String? = null,
    val shape: Int? = null,
    val icon: Int? = null
)
