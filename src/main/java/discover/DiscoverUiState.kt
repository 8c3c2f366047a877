/*
 * It holds the same fields as DiscoverState, plus a finish flag that defaults to null.
 */
package discover

import cn.belvolix.data.Book

data class DiscoverUiState(
    val request: Boolean,
    val refresh: Boolean,
    val list: List<Book>?,
    val collectSuccess: Boolean,
    val finish: Boolean? = null,
)
