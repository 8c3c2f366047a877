package readprogress

import io.legado.app.data.entities.Author

/** An author as shown in a reading-progress item's author line: the name, or nothing. */
object AuthorNameMapper : (Any?) -> CharSequence {
    @JvmField val instance = this

    override fun invoke(author: Any?): CharSequence = (author as Author).userName ?: ""
}
