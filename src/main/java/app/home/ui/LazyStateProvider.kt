/*
 * Supplies the list's first visible item index as a snapshot-readable value. Every branch of kind
 * returns the same property, so kind does not change the result.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListState

class LazyStateProvider(
    private val useLegacyPaging: LazyListState,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> useLegacyPaging.firstVisibleItemIndex
            1 -> useLegacyPaging.firstVisibleItemIndex
            else -> useLegacyPaging.firstVisibleItemIndex
        }
    }
}
