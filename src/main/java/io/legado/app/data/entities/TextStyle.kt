/*
 * Pairs a non-null text with a non-null style string, compared by value.
 */
package io.legado.app.data.entities

data class TextStyle(
    val text: String,
    val style: String
)
