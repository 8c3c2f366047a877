/*
 * Composable content that shows ErrorPlaceholder with the no-results message when showHint is
 * true, and emits nothing otherwise.
 */
package app.search.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.widget.ErrorPlaceholder
import kotlin.jvm.internal.Lambda
import S.G
import S.U

class EmptySearchContent(
    val showHint: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // When changed masked with 0xb equals 2 and G() returns true, only U() runs and showHint
        // is never read.
        if ((changed and 0xb) == 2 && composer.G()) {
            composer.U()
        } else if (showHint) {
            ErrorPlaceholder(
                androidx.compose.foundation.layout.a_2.l(Modifier, 0.0f, 18.0f, 0.0f, 0.0f, 13),
                "未检索出相关内容",
                null,
                null,
                composer,
                54,
                12
            )
        }
    }
}
