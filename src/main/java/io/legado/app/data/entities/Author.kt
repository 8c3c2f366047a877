/*
 * Author entry whose user id and name may each be null.
 */
package io.legado.app.data.entities

data class Author(
    val userId: String?,
    val userName: String?
)
