package discover

import cn.belvolix.data.Book

/**
 * Its defaults mean no request, no refresh, no list and no collect success.
 */
data class DiscoverState(
    val request: Boolean = false,
    val refresh: Boolean = false,
    val list: List<Book>? = null,
    val collectSuccess: Boolean = false
)
