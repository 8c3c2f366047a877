/*
 * Restart function that recomposes UiUtils.BookCard with the book and cover width captured at
 * creation.
 */
package app.home

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import cn.belvolix.data.Book
import app.ui.common.UiUtils
import app.ui.common.BookCard

class BookCoverLambda(
    private val book: Book,
    private val coverWidth: Float,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The caller's changed value is ignored. The stored flags, with the low bit forced on (for
        // example 4 becomes 5), go through updateChangedFlags instead.
        val dirty = updateChangedFlags(flags or 1)
        UiUtils.BookCard(
            book = book,
            coverWidth = coverWidth,
            composer = composer,
            changed = dirty
        )
    }
}
