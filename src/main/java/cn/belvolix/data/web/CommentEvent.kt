/*
 * Wraps one required, non-null book ID string and nothing else.
 */
package cn.belvolix.data.web

data class CommentEvent(
    val bookId: String
)
