package app.book.archive

/**
 * State storage for book additional data.
 */
data class BookAdditionalState(
    val bookList: List<*>? = null
)
