package cn.belvolix.data

/** 批量删除请求体 */
data class BatchDeleteBody(
    val bookIdList: List<String>? = null,               // 书籍ID列表
    val noteIdList: List<String>? = null                 // 笔记ID列表
)
