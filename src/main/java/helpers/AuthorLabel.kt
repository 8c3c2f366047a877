package helpers

import io.legado.app.data.entities.Author

/**
 * The name an author item shows; [param] names the checked argument (the author), as the
 * decompiled call passes it.
 */
fun authorLabel(author: Author, param: String): String? = author.userName
