/*
 * Draws the quote entry of the home list from the latest HomeUiState. When quoteInfo is null
 * nothing is emitted. Otherwise the quote, its tag, web, archive and action callbacks and the
 * state are combined into content, which is passed on with a HomeRefreshLauncher bound to the view
 * model.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.home2.HomeUiState
import cn.belvolix.data.QuoteInfo
import cn.belvolix.viewmodel.home.HomeViewModel

class QuoteItemBlock(
    private val quoteState: State<HomeUiState>,
    private val onOpenTag: (Any?) -> Boolean,
    private val onOpenWeb: (String) -> Unit,
    private val onOpenBookArchive: (String) -> Unit,
    private val onQuoteAction: (Any?, Any?) -> Unit,
    private val viewModel: HomeViewModel,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // The item is skipped only when the flags masked with 0x51 read 16 and the composer is
        // skipping. Any other combination composes the quote again from the current state.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val quote = quoteState.value.quoteInfo
            if (quote != null) {
                val content = C.t_2(quote, onOpenTag, onOpenWeb, onOpenBookArchive, onQuoteAction, quoteState, 1)
                com.bumptech.glide.d_2.f(quote, content, HomeRefreshLauncher(viewModel, 0), composer, 0)
            }
        }
    }
}
