/*
 * Single-argument function objects whose behaviour is chosen by a variant number. Variants 0 to 5
 * build an author intent through IntentFactory. Any other variant rebuilds a TextFieldValue from
 * the triple that PageLambda.textFieldValueSave produces. The shared instances live in the
 * companion.
 */
package app.search.ui

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.actions.IntentFactory
import io.legado.app.data.entities.Author
import kotlin.jvm.internal.Lambda

class AuthorLambda(arity: Int, private val variant: Int) : Lambda<Any>(arity), Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        return when (variant) {
            // All six author variants behave the same. The cast throws ClassCastException when the
            // argument is not an Author, and that includes null.
            0, 1, 2, 3, 4, 5 -> IntentFactory.create(value as Author, "author")
            else -> {
                // Restores a text field value saved as (text, selection start, selection end).
                val saved = value as Triple<*, *, *>
                TextFieldValue(
                    saved.first as String,
                    TextRange((saved.second as Number).toInt(), (saved.third as Number).toInt())
                )
            }
        }
    }

    /**
     * Each instance passes arity 1 to Lambda. Only textFieldValueRestore reaches the restore
     * branch, because its variant 6 matches none of 0 to 5.
     */
    companion object {
        @JvmField
        val authorIntent1 = AuthorLambda(1, 0)

        @JvmField
        val authorIntent2 = AuthorLambda(1, 1)

        @JvmField
        val authorIntent3 = AuthorLambda(1, 2)

        @JvmField
        val authorIntent4 = AuthorLambda(1, 3)

        @JvmField
        val authorIntent5 = AuthorLambda(1, 4)

        @JvmField
        val authorIntent6 = AuthorLambda(1, 5)

        @JvmField
        val textFieldValueRestore = AuthorLambda(1, 6)
    }
}
