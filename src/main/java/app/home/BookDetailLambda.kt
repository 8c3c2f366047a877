/*
 * Restart function that recomposes UiUtils.BookInfoRow with the modifier, book, cover width and
 * both click callbacks captured at creation.
 */
package app.home

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import androidx.compose.ui.Modifier
import cn.belvolix.data.Book
import app.ui.common.UiUtils
import app.ui.common.BookInfoRow

class BookDetailLambda(
    private val modifier: Modifier,
    private val book: Book,
    private val coverWidth: Float,
    private val onClick: Function1<*, *>,
    private val onLongClick: Function1<*, *>,
    private val flags: Int,
    private val extraFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Only flags is adjusted, with the low bit set, before it goes through updateChangedFlags.
        // extraFlags reaches BookInfoRow unchanged, and the incoming changed value is not used.
        val dirty = updateChangedFlags(flags or 1)
        UiUtils.BookInfoRow(
            modifier = modifier,
            book = book,
            coverWidth = coverWidth,
            onClick = onClick,
            onLongClick = onLongClick,
            composer = composer,
            changed = dirty,
            flags = extraFlags
        )
    }
}
