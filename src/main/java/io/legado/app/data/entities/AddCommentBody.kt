package io.legado.app.data.entities

/**
 * 添加评论请求体
 */
data class AddCommentBody(
    val content: String,           // 评论内容
    val noteId: String,            // 笔记ID
    val parentCommentId: String? = null,  // 父评论ID
    val rootCommentId: String? = null,    // 根评论ID
    val type: String               // 类型
)
