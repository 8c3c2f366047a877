/*
 * Wraps a single non-null string id as a value compared by equality.
 */
package io.legado.app.data.entities

data class StringBody(
    val id: String
)
