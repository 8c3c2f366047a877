/*
 * Two-argument function objects whose behaviour is chosen by the variant number. Some turn a Book
 * or SearchAuthor into a string key, and several act as composable bodies that either skip their
 * group or emit default content. Variant 14 saves a TextFieldValue as a triple that
 * AuthorLambda.textFieldValueRestore reads back. Composable variants take the Composer first and a
 * changed-flags number second, and return Unit.
 */
package app.search.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue
import app.support.AppUtils
import app.ui.components.UiHelpers
import app.ui.container.ContainerLayout
import cn.belvolix.data.Book
import cn.belvolix.data.SearchAuthor
import kotlin.jvm.internal.Lambda

class PageLambda(arity: Int, private val variant: Int) : Lambda<Any>(arity), Function2<Any?, Any?, Any> {

    override fun invoke(first: Any?, second: Any?): Any {
        when (variant) {
            0 -> {
                val book = second as Book
                // The key falls back from bookIdStr to bookId and then to the hash code, so a book
                // with neither id still yields a non-null string.
                return book.bookIdStr ?: book.bookId ?: book.hashCode().toString()
            }
            1, 4, 7, 9, 11 -> {
                val composer = first as Composer
                // Nothing changed and the composer may skip this group.
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    UiHelpers.defaultContent(composer, 0)
                }
            }
            2, 5, 8, 10, 12 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppUtils.defaultContent(composer, 0)
                }
            }
            // Variant 3 emits nothing: it either skips the group or falls through to return Unit.
            3 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ContainerLayout.content(null, null, null, ContentLambda.container, composer, 3072, 7)
                }
            }
            13 -> {
                val author = second as SearchAuthor
                // An author without a userId is keyed by its hash code instead.
                return author.userId ?: author.hashCode().toString()
            }
            else -> {
                // Saves a text field value as (text, selection start, selection end).
                val value = second as TextFieldValue
                // Selection start and end are stored as Int values, which the Number casts in
                // AuthorLambda's restore branch read back.
                return Triple(value.text, value.selection.start, value.selection.end)
            }
        }
        // Only the composable branches reach this point, because the key and save branches return
        // earlier.
        return Unit
    }

    companion object {
        @JvmField
        val bookKey = PageLambda(2, 0)

        @JvmField
        val uiHelpersContent1 = PageLambda(2, 1)

        @JvmField
        val appUtilsContent1 = PageLambda(2, 2)

        @JvmField
        val emptyContent = PageLambda(2, 3)

        @JvmField
        val uiHelpersContent2 = PageLambda(2, 4)

        @JvmField
        val appUtilsContent2 = PageLambda(2, 5)

        @JvmField
        val containerContent = PageLambda(2, 6)

        @JvmField
        val uiHelpersContent3 = PageLambda(2, 7)

        @JvmField
        val appUtilsContent3 = PageLambda(2, 8)

        @JvmField
        val uiHelpersContent4 = PageLambda(2, 9)

        @JvmField
        val appUtilsContent4 = PageLambda(2, 10)

        @JvmField
        val uiHelpersContent5 = PageLambda(2, 11)

        @JvmField
        val appUtilsContent5 = PageLambda(2, 12)

        @JvmField
        val authorKey = PageLambda(2, 13)

        @JvmField
        val textFieldValueSave = PageLambda(2, 14)
    }
}
