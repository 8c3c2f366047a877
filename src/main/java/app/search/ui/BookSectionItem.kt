/*
 * Lazy-list item content for one book section of search results, with switchBook choosing between
 * the title and content variants. After the skip check, it reads the matching total and remembers
 * a "more" action around onShowMore. It then remaps the parent's change bits and calls either
 * UiHelpers.TitleBookList or UiHelpers.BookList with identical arguments.
 */
package app.search.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.agreement.ProtocolLinkAction
import app.ui.components.UiHelpers
import cn.belvolix.data.ReadingHistory
import cn.belvolix.data.SearchAllResponse

// Kind 0 shows the books matched by title, any other kind the books matched by content.
class BookSectionItem(
    private val books: List<*>,
    private val query: String,
    private val response: SearchAllResponse,
    private val onContinueReading: (ReadingHistory?, String) -> Unit,
    private val onOpenBook: (String) -> Unit,
    private val firstCallback: (String) -> Unit,
    private val secondCallback: (String) -> Unit,
    private val onShowMore: (Int) -> Unit,
    private val changedFlags: Int,
    private val switchBook: Int,
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Returning early keeps the previous output when the masked changed bits equal 16 and the
        // composer is skipping.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A missing block for the chosen kind gives a total of zero.
        val total = when (switchBook) {
            0 -> response.booksByTitle?.total ?: 0
            else -> response.booksByContent?.total ?: 0
        }
        // Remembers the "more" action, keyed on the callback.
        composer.startReplaceableGroup(1157296644)
        val keyChanged = composer.changed(onShowMore)
        var onMore = composer.rememberedValue()
        if (keyChanged || onMore === Composer.Empty) {
            // The action code is 15 for the title section and 17 for the content section.
            onMore = ProtocolLinkAction(onShowMore as (Any?) -> Unit, if (switchBook == 0) 15 else 17)
            composer.updateRememberedValue(onMore)
        }
        composer.endReplaceableGroup()
        // Forwards the parent's changed bits for the shared parameters.
        val shifted = changedFlags shl 3
        // Example: changedFlags 0x2000 keeps no bits in place, but shifted is 0x10000, which falls
        // in 0x70000, so flags becomes 0x10008.
        val flags = (changedFlags and 0x70) or 8 or (changedFlags and 0x1c00) or
            ((changedFlags shl 6) and 0xe000) or (0x70000 and shifted) or (shifted and 0x380000)
        // Only the callee differs between branches, and any nonzero switchBook takes the content
        // list.
        when (switchBook) {
            0 -> UiHelpers.TitleBookList(
                books,
                query,
                total,
                onContinueReading,
                onOpenBook,
                firstCallback,
                secondCallback,
                onMore as () -> Unit,
                composer,
                flags,
                0,
            )

            else -> UiHelpers.BookList(
                books,
                query,
                total,
                onContinueReading,
                onOpenBook,
                firstCallback,
                secondCallback,
                onMore as () -> Unit,
                composer,
                flags,
                0,
            )
        }
    }
}
