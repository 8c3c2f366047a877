package cn.belvolix.data

/** 搜索结果中的作者条目。 */
data class SearchAuthorItem(
    val avatar: String?,
    val description: String?,
    val highlightFields: Map<String, List<String>>?,
    val introduction: String?,
    val photo: String?,
    val registerTime: String?,
    val status: Int,
    val userId: Long?,
    val userIdStr: String?,
    val userName: String?,
    val worksSummary: String?,
)
