/*
 * Composable content function that renders NativeWebScreen with the captured arguments, calling it
 * with the given Composer and the stored change flags.
 */
package app.nativeweb

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import event.IntEventBus
import cn.belvolix.viewmodel.web.NativeWebViewModel

// 重组时重新调用 NativeWebScreen
class WebScreenContent(
    private val bookId: String,
    private val webStyleConfig: IntEventBus,
    private val onOpenBook: (String) -> Unit,
    private val onBack: () -> Unit,
    private val viewModel: NativeWebViewModel,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        // The flags passed on are changed with its lowest bit set, e.g. 0 becomes 1 and 6 becomes
        // 7.
        val content: @Composable () -> Unit = { NativeWebScreen(bookId, webStyleConfig, onOpenBook, onBack, viewModel) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed or 1)
    }
}
