package cn.belvolix.data

/**
 * Absent fields default to page 1, 15 per page, total 10.
 */
data class BookList(
    val list: List<BookListItem>? = null,               // 书籍列表
    val currentPage: Int = 1,                    // 当前页码
    val pageSize: Int = 15,                       // 每页条数
    val total: Int = 10,                           // 总记录数
    val totalPage: Int = 1                         // 总页数
)
