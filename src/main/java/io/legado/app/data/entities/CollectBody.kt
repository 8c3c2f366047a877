package io.legado.app.data.entities

// 数据模型定义
data class CollectBody(
    val bookId:String,
    val status:Int
)
