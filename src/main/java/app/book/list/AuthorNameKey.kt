package app.book.list

import io.legado.app.data.entities.Author

/**
 * Join keys of a book's authors, one per play branch that lists them: each gives the author's
 * name, "" when it has none.
 */
object AuthorNameKey {
    private val name: (Author) -> CharSequence = { it.userName.orEmpty() }

    @JvmField val AUTHOR_NAME = name
    @JvmField val AUTHOR_BIO = name
    @JvmField val AUTHOR_TAG = name
    @JvmField val AUTHOR_COUNT = name
}
