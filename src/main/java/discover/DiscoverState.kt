package discover

import cn.belvolix.data.Book

/**
 * Mirrors DiscoverUiState field for field; the list is nullable.
 */
data class DiscoverState(
    val request: Boolean,
    val refresh: Boolean,
    val list: List<Book>?,
    val collectSuccess: Boolean
)
