/*
 * Restart function that recomposes DiscoverScreens.BookCard for one book at a fixed index, using
 * the values captured at creation.
 */
package app.home

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import cn.belvolix.data.Book

class BookPageLambda(
    private val book: Book,
    private val index: Int,
    private val coverWidth: Float,
    private val onClick: Function2<Composer, Int, Unit>,
    private val onLongClick: Function1<Book, Unit>,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored; the stored flags, with the low bit set, are
        // passed through updateChangedFlags.
        DiscoverScreens.BookCard(
            book = book,
            index = index,
            coverWidth = coverWidth,
            onClick = onClick,
            onLongClick = onLongClick,
            composer = composer,
            changed = updateChangedFlags(flags or 1)
        )
    }
}
