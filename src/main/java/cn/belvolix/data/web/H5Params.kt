package cn.belvolix.data.web

/**
 * 第二层：具体的参数
 */
data class H5Params(
    // 书籍标识
    val bookId: String? = null,
    // 笔记标识
    val noteId: String? = null
)
