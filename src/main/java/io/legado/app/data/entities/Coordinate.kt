/*
 * Describes a text span by start and end line and column, with note type and optional user.
 */
package io.legado.app.data.entities

data class Coordinate(
    val startLineIndex: Int,
    val startColumnIndex: Int,
    val endLineIndex: Int,
    val endColumnIndex: Int,
    val noteType :Int,
    val userId: String?
)
