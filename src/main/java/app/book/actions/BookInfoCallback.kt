package app.book.actions

import io.legado.app.data.entities.BookInfo

/**
 * Invokes the callback with the book info, its shop link or its id, depending on the case.
 */
class BookInfoCallback(
    val callback: Function1<Any?, kotlin.Unit>,
    val bookInfo: BookInfo,
    val caseIndex: Int
) : Function0<kotlin.Unit> {

    /**
     * Index 2 passes youzanDetailUrl and throws NullPointerException if it is null. Any index
     * above 3 passes bookIdStr, or "" when null.
     */
    override fun invoke() {
        when (caseIndex) {
            0 -> callback(bookInfo)
            1 -> callback(bookInfo)
            2 -> callback(bookInfo.youzanDetailUrl!!)
            3 -> callback(bookInfo)
            else -> callback(bookInfo.bookIdStr ?: "")
        }
    }
}
