/*
 * Holds a single required setting, hideNote, as an Int with no default.
 */
package io.legado.app.data.entities

data class UserConfig(
    val hideNote: Int,
)
