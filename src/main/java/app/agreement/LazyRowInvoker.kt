/*
 * Holds the full argument set of one composable call and replays it when Compose invokes it as a
 * (Composer, Int) function, forwarding everything to com.bumptech.glide.c_2.h. Compared with
 * ColumnContentInvoker, it also carries prefetchEnabled, reverseLayout and a fourth flag word. It
 * still takes a LazyListState, a vertical arrangement and a horizontal alignment.
 */
package app.agreement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import S.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Values are fixed at construction and read only by invoke, so every call passes identical
 * arguments.
 */
class LazyRowInvoker(
    private val loading: Boolean,
    private val showEmpty: Boolean,
    private val header: (Composer, Int) -> Unit,
    private val body: (Composer, Int) -> Unit,
    private val footer: (Composer, Int) -> Unit,
    private val emptyContent: (Composer, Int) -> Unit,
    private val items: List<Any?>,
    private val footerEnabled: Boolean,
    private val canLoadMore: Boolean,
    private val prefetchEnabled: Boolean,
    private val onRefresh: () -> Unit,
    private val refreshEnabled: Boolean,
    private val onLoadMore: () -> Unit,
    private val modifier: Modifier,
    private val state: LazyListState,
    private val reverseLayout: Boolean,
    private val contentPadding: PaddingValues,
    private val verticalArrangement: Arrangement.Vertical,
    private val horizontalAlignment: Alignment.Horizontal,
    private val prepareContent: (Composer, Int) -> Unit,
    private val loadingContent: (Composer, Int) -> Unit,
    private val itemContent: (Any, Int, Any?, Composer, Int) -> Unit,
    private val flags: Int,
    private val flags2: Int,
    private val flags3: Int,
    private val flags4: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Bit 0 of the first flag word is set, which by Compose's changed-flag convention makes
        // the callee run instead of skipping. flags2 and flags3 go through updateChangedFlags
        // unmodified, and flags4 is passed raw.
        com.bumptech.glide.c_2.h(
            loading,
            showEmpty,
            header,
            body,
            footer,
            emptyContent,
            items,
            footerEnabled,
            canLoadMore,
            prefetchEnabled,
            onRefresh,
            refreshEnabled,
            onLoadMore,
            modifier,
            state,
            reverseLayout,
            contentPadding,
            verticalArrangement,
            horizontalAlignment,
            prepareContent,
            loadingContent,
            itemContent,
            composer,
            updateChangedFlags(flags or 1),
            updateChangedFlags(flags2),
            updateChangedFlags(flags3),
            flags4
        )
    }
}
