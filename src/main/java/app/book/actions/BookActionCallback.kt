/*
 * Wraps a Book, a callback and a kind code as a no-argument function; when it runs, it passes the
 * callback one value taken from the book, chosen by kind. Kinds 9–16 and 21 get an id, with 14
 * getting the audio book id, and all other kinds get the whole book.
 */
package app.book.actions

import cn.belvolix.data.Book

class BookActionCallback(private val callback: (Any?) -> Unit, private val book: Book, private val kind: Int) : Function0<Unit> {

    /**
     * Takes the book first and hands the arguments on to the primary constructor in its order.
     */
    constructor(book: Book, callback: (Any?) -> Unit, kind: Int) : this(callback, book, kind)

    @Override
    public override operator fun invoke() {
        when (this.kind) {
            // If bookIdStr and bookId are both null, the callback is not called at all.
            9, 10, 11, 12, 13, 15, 16 -> {
                // prefer the string id, fall back to the plain id
                val bookIdStr = this.book.bookIdStr
                if (bookIdStr != null) {
                    this.callback(bookIdStr)
                } else {
                    val bookId = this.book.bookId
                    if (bookId != null) {
                        this.callback(bookId)
                    }
                }
            }
            14 -> this.callback(this.book.audioBookId)
            // Here the plain id wins over the string id, and null is passed when both are null.
            21 -> this.callback(this.book.bookId ?: this.book.bookIdStr)
            else -> this.callback(this.book)
        }
        return
    }
}
