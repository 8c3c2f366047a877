/*
 * Zero-argument callback that calls action with the book and index captured at creation.
 */
package app.home

import cn.belvolix.data.Book

class RetryLambda(
    private val action: Function2<Book, Int, Unit>,
    private val book: Book,
    private val index: Int,
    private val tag: Int
) : Function0<Unit> {
    override fun invoke() {
        action.invoke(book, index)
    }
}
