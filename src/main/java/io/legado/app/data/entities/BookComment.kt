/*
 * Holds one comment's data as read-only values. Ids and timestamps are kept as strings, and the
 * quoted source is nested as a CommentSourceContent.
 */
package io.legado.app.data.entities

data class BookComment(
    val commentCount: Int,
    val commentIdStr: String,
    val content: String,
    val createdAt: String,
    val likeCount: Int,
    val noteIdStr: String,
    val sourceContent: CommentSourceContent,
    val type: String,
    val updatedAt: String,
    val userAvatar: String,
    val userIdStr: String,
    val userNickname: String
)
