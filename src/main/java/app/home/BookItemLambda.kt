/*
 * Draws one row of a lazy book list. From the item scope, the index, the incoming flags and the
 * composer, it decides whether the row can be skipped. Otherwise it renders books[index] with
 * b_2.h (variant 0) or BookTile.show (any other variant). Both branches use identical flag logic
 * and differ only in the callee.
 */
package app.home

import android.support.v4.media.session.b_2
import android.support.v4.media.session.h
import app.tile.BookTile
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import cn.belvolix.data.Book
import kotlin.jvm.internal.Lambda

class BookItemLambda(
    val books: List<Book>,
    val padding: Float,
    val content: Function1<*, *>,
    val content2: Function1<*, *>,
    val changed: Int,
    val variant: Int,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        when (variant) {
            0 -> {
                // When the caller left the scope bits (0xe) at zero, the composer is asked whether
                // itemScope changed: 4 means changed and 2 means same. Index is handled the same
                // way in 0x70, with 32 or 16.
                var dirty = if ((flags and 0xe) == 0) (if (composer.changed(itemScope)) 4 else 2) or flags else flags
                if ((flags and 0x70) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                // Nothing changed and the composer may skip this item
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // index stays in range because BookRowLambda2 registers exactly books.size
                    // items for this list.
                    val book = books[index]
                    // Shifting right by 3 moves outer bits 10-12 and 13-15 into the callee's slots
                    // 0x380 and 0x1c00 for content and content2. For example, 0x400 becomes 0x80.
                    // The book and padding slots receive no bits.
                    val shifted = changed shr 3
                    b_2.h(
                        book,
                        padding,
                        content,
                        content2,
                        composer,
                        0 or (shifted and 0x380) or (shifted and 0x1c00),
                    )
                }
            }
            else -> {
                var dirty = if ((flags and 0xe) == 0) (if (composer.changed(itemScope)) 4 else 2) or flags else flags
                if ((flags and 0x70) == 0) dirty = dirty or (if (composer.changed(index)) 32 else 16)
                // Nothing changed and the composer may skip this item
                if ((dirty and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val book = books[index]
                    val shifted = changed shr 3
                    BookTile.show(
                        book,
                        padding,
                        content,
                        content2,
                        composer,
                        0 or (shifted and 0x380) or (shifted and 0x1c00),
                    )
                }
            }
        }
    }
}
