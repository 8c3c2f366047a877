package cn.belvolix.data

// 作者作品列表响应（分页封装）
data class AuthorBooksResponse(
    val currentPage: Int,
    val list: List<AuthorBookItem>?,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int
)
