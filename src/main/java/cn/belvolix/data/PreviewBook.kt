package cn.belvolix.data

/**
 * 预览书籍
 */
data class PreviewBook(var bookIdStr: String?, val title: String?, var authorUserName: String?, var contentType: Int)
