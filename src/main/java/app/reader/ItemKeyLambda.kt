package app.reader

import cn.belvolix.data.Book

// The lazy book rows' item key and content type (app/home's BookRowLambda2), by index into
// [books]: modes 7 and 13 give the book's id (unique per row; the index when it has none), modes
// 8 and 14 the book's content type.
class ItemKeyLambda(private val mode: Int, private val books: List<Book>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val book = books[index]
        return when (mode) {
            8, 14 -> book.contentType
            else -> book.bookIdStr ?: book.bookId ?: index
        }
    }
}
