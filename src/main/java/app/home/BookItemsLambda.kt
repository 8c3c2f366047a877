/*
 * Item content for a lazy list: for each index it reads the matching Book and composes
 * DiscoverScreens.BookCard, or skips the group when nothing changed. The cover width is read from
 * a shared Ref.FloatRef each time an item composes, so later writes to that ref are picked up.
 */
package app.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import cn.belvolix.data.Book
import kotlin.jvm.internal.Ref

class BookItemsLambda(
    private val books: List<Book>,
    private val listState: Ref.FloatRef,
    private val content: Function2<Composer, Int, Unit>,
    private val onBookClick: Function1<Book, Unit>,
    private val flags: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        items: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Skip when the index is unchanged and the composer allows it
        val dirty = if ((changed and 0x70) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
        // Example: changed 0x80 with an unchanged index gives dirty 0x90, which masks to 144, so
        // the group is skipped while the composer is skipping.
        if ((dirty and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // An index at or past books.size throws here.
            val book = books[index]
            // The position comes from the lazy list index, so duplicate books keep their own
            // position.
            val realIndex = index
            // Bits 0x70 of flags move to 0x1C00 and bits 0x380 move to 0xE000; all other bits are
            // dropped. For example, flags 0x70 gives 0x1C00.
            DiscoverScreens.BookCard(
                book = book,
                index = realIndex,
                coverWidth = listState.element,
                onClick = content,
                onLongClick = onBookClick,
                composer = composer,
                changed = 0 or ((flags shl 6) and 0x1C00) or ((flags shl 6) and 0xE000)
            )
        }
    }
}
