package cn.belvolix.data

/**
 * Each result page is nullable, so any of the four may be absent independently.
 */
data class SearchAllResponse(
    val authors: SearchAuthorPage?,
    val booksByContent: SearchBookPage?,
    val booksByTitle: SearchBookPage?,
    val categories: SearchCategoryPage?,
)
