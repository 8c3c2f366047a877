/*
 * Composable lambda that draws one Book row with an action callback, and kind picks the
 * composable. 0 gives the book info section, 1 and 2 go to c_2.m and b_2.d, 3 gives a discover
 * item, and any other kind gives a shelf item.
 */
package app.book.actions

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composer
import S.updateChangedFlags
import app.discover.DiscoverBookItem
import app.shelf.ShelfBookItem
import cn.belvolix.data.Book
import com.bumptech.glide.c_2

class BookComposeLambda(private val book: Book, private val onAction: (Book) -> Unit, private val changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    @Override
    public override operator fun invoke(composer: Composer, flags: Int) {
        when (this.kind) {
            // Every branch passes changed with bit 0 set through updateChangedFlags. The flags
            // argument of invoke is never read.
            0 -> BookInfoSection(this.book, this.onAction, composer, updateChangedFlags(this.changed or 1))
            1 -> c_2.m(this.book, this.onAction as (Any?) -> Any?, composer, updateChangedFlags(this.changed or 1))
            2 -> b_2.d(this.book, this.onAction, composer, updateChangedFlags(this.changed or 1))
            3 -> DiscoverBookItem(this.book, this.onAction, composer, updateChangedFlags(this.changed or 1))
            else -> ShelfBookItem(this.book, this.onAction, composer, updateChangedFlags(this.changed or 1))
        }
        return
    }
}
