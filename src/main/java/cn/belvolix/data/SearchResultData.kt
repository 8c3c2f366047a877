/*
 * Bundles one search's outcome: the query, an optional author match, paged book and category
 * results, and an optional combined response.
 */
package cn.belvolix.data

import io.legado.app.data.entities.ListData

data class SearchResultData(
    val query: String?,
    val authorInfo: SearchAuthor?,
    val bookPage: ListData<Book>?,
    val secondCategoryPage: ListData<SearchCategory>?,
    val searchAllResponse: SearchAllResponse? = null
)
