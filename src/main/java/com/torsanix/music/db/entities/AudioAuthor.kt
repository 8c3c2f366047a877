/*
 * Holds one author's nullable user ID and user name as a value.
 */
package com.torsanix.music.db.entities

data class AudioAuthor(
    val userId: String?,
    val userName: String?
)
