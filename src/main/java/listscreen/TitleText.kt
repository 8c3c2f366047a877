/*
 * Renders a title through Compose when invoked with a composer and change flags. It skips when
 * nothing changed; otherwise it draws the title, with a null one shown as empty text, cut off with
 * an ellipsis past one line.
 */
package listscreen

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import theme.AppFonts

/** A list screen's default title: the title in 16 sp black on one line (kind 1, the only one). */
class TitleText(private val title: String?, private val dirty: Int, private val kind: Int) : D7.n_2 {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        // Masked with 0xb, a value of 2 means no input changed: changed 2 skips, changed 3
        // redraws.
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        (@Composable {
            Text(
                title ?: "", color = Color(0xFF000000), fontSize = 16.sp, fontFamily = AppFonts.bodyFont,
                maxLines = 1, overflow = TextOverflow.Ellipsis
            )
        } as (Composer, Int) -> Unit)(composer, 0)
        return Unit
    }
}
