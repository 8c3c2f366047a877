package app.home.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ui.widget.LoadingMoreView
import cn.belvolix.data.Book

// The special-topic page's list slots (SpecialScreens.SpecialScreen), in their compiled shapes.

@Suppress("UNCHECKED_CAST")
object SpecialScreenSingletons {
    val refreshIndicator = (@Composable { CircularProgressIndicator() }) as (Composer, Int) -> Unit
    val loadMoreIndicator = (@Composable { LoadingMoreView() }) as (Composer, Int) -> Unit
}

/**
 * One book of the topic, laid out by its content type as the sub-category list does
 * (BookItemContent): [openWeb] opens it by id once the read gate [canRead] lets it, [play] plays a
 * free one, [playGated] plays behind the gate, [openReader] opens a VIP book's reader by id and
 * [openBookArchive] its page.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class SpecialItemContent(
    private val onOpenTag: (String) -> Unit,
    private val openWeb: (String) -> Unit,
    private val changed: Int,
    private val play: (Any?) -> Unit,
    private val playGated: (Any?) -> Unit,
    private val canRead: (Any?) -> Any,
    private val openReader: (Any?) -> Unit,
    private val openBookArchive: (String) -> Unit,
    private val onOpenWeb: (String) -> Unit,
) : (LazyItemScope, Int, Any?, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, item: Any?, composer: Composer, changed: Int) {
        val book = item as Book
        val open = openWeb as (Any?) -> Any?
        (@Composable {
            BookItemContent(book, onOpenTag, { open(it) }, { play(it) }, { playGated(it) }, canRead,
                { openReader(it.bookIdStr ?: it.bookId) }, openBookArchive)
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
