package cn.belvolix.data

/** 由 `SearchAuthorItem` 转换得到的作者信息。 */
data class SearchAuthor(
    val avatar: String?,
    val description: String?,
    val introduction: String?,
    val photo: String?,
    val registerTime: String?,
    val status: Int,
    val userId: String?,
    val userName: String?,
    val worksSummary: String?,
)
