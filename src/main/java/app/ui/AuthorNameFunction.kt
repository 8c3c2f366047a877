/*
 * Types 0 and 1 cast the argument to String and return Unit. Any other type returns authorLabel of
 * the argument as an Author, with "author".
 */
package app.ui

import helpers.authorLabel
import io.legado.app.data.entities.Author

/** 辅助类：匿名 Function1 简化 */
class AuthorNameFunction(val type: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0, 1 -> {
                // Throws if the argument is not a non-null String; the cast acts only as a check.
                p1 as String
                Unit
            }
            else -> authorLabel(p1 as Author, "author")
        }
    }

    companion object {
        @JvmField
        val STRING_CHECK = AuthorNameFunction(0)
        @JvmField
        val STRING_CHECK_ALT = AuthorNameFunction(1)
        @JvmField
        val AUTHOR_NAME = AuthorNameFunction(2)
        @JvmField
        val AUTHOR_NAME_ALT = AuthorNameFunction(3)
    }
}
