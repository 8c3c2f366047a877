package bookitems

import io.legado.app.data.entities.Author

/** An author as shown in a book card's author line: the name, or nothing. */
object AuthorLabel : (Any?) -> CharSequence {
    @JvmField val instance = this

    override fun invoke(author: Any?): CharSequence = (author as Author).userName ?: ""
}
