package cn.belvolix.data

/** 书籍的作者信息。 */
data class SearchAuthorInfo(
    val userId: Long?,
    val userIdStr: String?,
    val userName: String?,
)
