/*
 * A function object that dispatches on variant. Variants 0, 1 and 4 only cast their argument and
 * return Unit, and every other variant returns f_2.p called with the argument as an Author and the
 * string "author". The companion holds one shared instance for each variant from 0 to 10.
 */
package app.home.ui

import C.f_2
import h.a_2
import io.legado.app.data.entities.Author

class AuthorKeyLambda(val variant: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? {
        when (variant) {
            0, 1 -> {
                // A null or non-List argument makes this cast throw, even though the value is then
                // discarded.
                p1 as List<*>
                return Unit
            }
            4 -> {
                p1 as a_2
                return Unit
            }
            2, 3, 5, 6, 7, 8, 9 -> {
                val id = f_2.p(p1 as Author, "author")
                return id
            }
            else -> {
                // Variant 10 and any other unlisted value land here and behave exactly like
                // variants 2 to 9.
                val id = f_2.p(p1 as Author, "author")
                return id
            }
        }
    }

    companion object {
        @JvmField val AUTHOR_SELECTOR_0 = AuthorKeyLambda(0)
        @JvmField val AUTHOR_SELECTOR_1 = AuthorKeyLambda(1)
        @JvmField val AUTHOR_SELECTOR_2 = AuthorKeyLambda(2)
        @JvmField val AUTHOR_SELECTOR_3 = AuthorKeyLambda(3)
        @JvmField val AUTHOR_SELECTOR_4 = AuthorKeyLambda(4)
        @JvmField val AUTHOR_SELECTOR_5 = AuthorKeyLambda(5)
        @JvmField val AUTHOR_SELECTOR_6 = AuthorKeyLambda(6)
        @JvmField val AUTHOR_SELECTOR_7 = AuthorKeyLambda(7)
        @JvmField val AUTHOR_SELECTOR_8 = AuthorKeyLambda(8)
        @JvmField val AUTHOR_SELECTOR_9 = AuthorKeyLambda(9)
        @JvmField val AUTHOR_SELECTOR_10 = AuthorKeyLambda(10)
    }
}
