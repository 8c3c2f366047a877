/*
 * Content block for a lazy row. When invoked with the row's LazyListScope, it builds a
 * BookItemsLambda over the captured books, wraps it with a0.a_2, and passes it to C.f_2.f.
 */
package app.home

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import cn.belvolix.data.Book
import kotlin.jvm.internal.Ref

class BookRowLambda(
    private val books: List<Book>,
    private val listState: Ref.FloatRef,
    private val content: Function2<Composer, Int, Unit>,
    private val onBookClick: Function1<Book, Unit>,
    private val flags: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        // A fresh BookItemsLambda is made on every call. It indexes books directly, so books.size
        // is the count passed alongside it.
        C.f_2.f(
            lazyRow,
            books.size,
            a0.a_2(
                -622758787,
                true,
                BookItemsLambda(
                    books = books,
                    listState = listState,
                    content = content,
                    onBookClick = onBookClick,
                    flags = flags
                )
            )
        )
    }
}
