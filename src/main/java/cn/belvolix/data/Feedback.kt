/*
 * Describes one feedback entry from a userId, with its images, a numeric status and an optional
 * reply.
 */
package cn.belvolix.data

data class Feedback(
    val id: Int,
    val content: String?,
    val createdAt: String?,
    val imageUrls: List<String>?,
    val replyAt: String?,
    val replyContent: String?,
    val status: Int,
    val updatedAt: String?,
    val userId: Long
)
