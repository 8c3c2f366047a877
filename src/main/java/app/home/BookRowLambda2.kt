/*
 * Registers one lazy list item per book, with keys and content types from ItemKeyLambda, and wraps
 * a BookItemLambda as each item's composable content. Variant 0 uses ItemKeyLambda first arguments
 * 7 and 8 with BookItemLambda variant 0. Any other variant uses 13 and 14 with BookItemLambda
 * variant 1.
 */
package app.home

import app.reader.ItemKeyLambda
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import cn.belvolix.data.Book
import kotlin.jvm.internal.Lambda

class BookRowLambda2(
    val books: List<Book>,
    val padding: Float,
    val content: Function1<*, *>,
    val content2: Function1<*, *>,
    val changed: Int,
    val variant: Int,
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        when (variant) {
            // Both branches use the same composable key, and true marks the composable lambda as
            // tracked. Padding, both callbacks and changed reach every item unchanged.
            0 -> lazyListScope.items(
                count = books.size,
                key = ItemKeyLambda(7, books),
                contentType = ItemKeyLambda(8, books),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    BookItemLambda(books, padding, content, content2, changed, 0),
                ) as @Composable LazyItemScope.(Int) -> Unit,
            )
            else -> lazyListScope.items(
                count = books.size,
                key = ItemKeyLambda(13, books),
                contentType = ItemKeyLambda(14, books),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    BookItemLambda(books, padding, content, content2, changed, 1),
                ) as @Composable LazyItemScope.(Int) -> Unit,
            )
        }
    }
}
