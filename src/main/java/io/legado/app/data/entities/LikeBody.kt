package io.legado.app.data.entities

// 点赞请求体
data class LikeBody(
    val action: Int,
    val likeContentId: String,     // 点赞对象 id
    val type: String
)
