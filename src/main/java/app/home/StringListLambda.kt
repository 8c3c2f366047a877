/*
 * A Composer callback that forwards a title, a string list and three callbacks to one of two
 * composables: variants 0 and 1 call b_2.c, and variant 2 and above call
 * TypeSystemHelpers.BookList.
 */
package app.home

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composer
import S.updateChangedFlags
import app.typeutil.TypeSystemHelpers
import kotlin.jvm.internal.Lambda

class StringListLambda(
    val text: String,
    val items: List<String>,
    val content: Function1<*, *>,
    val content2: Function1<*, *>,
    val content3: Function1<*, *>,
    val changed: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            // Every branch ignores flags and sets the lowest bit of changed, which Compose reads
            // as a forced recomposition.
            0 -> b_2.c(text, items, content, content2, content3, composer, updateChangedFlags(changed or 1))
            1 -> b_2.c(text, items, content, content2, content3, composer, updateChangedFlags(changed or 1))
            2 -> TypeSystemHelpers.BookList(text, items, content, content2, content3, composer, updateChangedFlags(changed or 1))
            else -> TypeSystemHelpers.BookList(text, items, content, content2, content3, composer, updateChangedFlags(changed or 1))
        }
    }
}
