/*
 * Packages every argument of one composable call into an object that Compose can invoke later as a
 * (Composer, Int) function. When invoked, it forwards the stored values in a fixed order, together
 * with the composer it receives, to com.bumptech.glide.c_2.g.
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
 * Every field is set once at construction and only read back, so each invocation repeats the same
 * call with the same values.
 */
class ColumnContentInvoker(
    private val loading: Boolean,
    private val showEmpty: Boolean,
    private val header: (Composer, Int) -> Unit,
    private val body: (Composer, Int) -> Unit,
    private val footer: (Composer, Int) -> Unit,
    private val emptyContent: (Composer, Int) -> Unit,
    private val items: List<Any?>,
    private val footerEnabled: Boolean,
    private val canLoadMore: Boolean,
    private val onRefresh: () -> Unit,
    private val refreshEnabled: Boolean,
    private val onLoadMore: () -> Unit,
    private val modifier: Modifier,
    private val state: LazyListState,
    private val contentPadding: PaddingValues,
    private val verticalArrangement: Arrangement.Vertical,
    private val horizontalAlignment: Alignment.Horizontal,
    private val prepareContent: (Composer, Int) -> Unit,
    private val loadingContent: (Composer, Int) -> Unit,
    private val itemContent: (Any, Int, Any?, Composer, Int) -> Unit,
    private val flags: Int,
    private val flags2: Int,
    private val flags3: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Bit 0 is set on the first flag word, which under Compose's changed-flag convention makes
        // the callee run instead of skipping. The second word goes through updateChangedFlags
        // unmodified, and flags3 is passed untouched.
        com.bumptech.glide.c_2.g(
            loading,
            showEmpty,
            header,
            body,
            footer,
            emptyContent,
            items,
            footerEnabled,
            canLoadMore,
            onRefresh,
            refreshEnabled,
            onLoadMore,
            modifier,
            state,
            contentPadding,
            verticalArrangement,
            horizontalAlignment,
            prepareContent,
            loadingContent,
            itemContent,
            composer,
            updateChangedFlags(flags or 1),
            updateChangedFlags(flags2),
            flags3
        )
    }
}
