package E

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.ui.compose.ComposeUiUtils
import io.legado.app.data.entities.BookProgress

/** The history section's row content (kind 2): one ProgressCard of itemWidth pixels per book, clicks to itemClick. */
class d0_2(
    private val items: List<*>,
    private val itemWidth: Int,
    private val itemClick: D7.k_2,
    private val changed: Int,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        (scope as LazyListScope).items(items.size) { index ->
            ComposeUiUtils.ProgressCard(items[index] as BookProgress, itemWidth.toFloat(), itemClick, currentComposer, 0)
        }
        return Unit
    }
}
