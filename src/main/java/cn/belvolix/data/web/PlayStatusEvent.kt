/*
 * Holds a nullable book ID and a nullable status; only bookId has a default.
 */
package cn.belvolix.data.web

data class PlayStatusEvent(
    val bookId: String? = null,
    val status: String?
)
