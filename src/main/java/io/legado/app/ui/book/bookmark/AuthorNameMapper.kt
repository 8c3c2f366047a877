/*
 * Maps an author to its userName, or an empty string when that is null.
 */
package io.legado.app.ui.book.bookmark

import io.legado.app.data.entities.Author

class AuthorNameMapper : Function1<Author, CharSequence> {
    override fun invoke(author: Author) = author.userName ?: ""
}
