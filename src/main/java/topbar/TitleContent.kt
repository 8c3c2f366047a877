package topbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/** A top bar's default title: the title on one line in the bar's style (kind 0, the only one). */
class TitleContent(
    private val title: String?,
    private val style: TextStyle?,
    private val dirty: Int,
    private val kind: Int
) : D7.n_2 {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        (@Composable {
            Text(title ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis, style = style ?: TextStyle.Default)
        } as (Composer, Int) -> Unit)(composer, 0)
        return Unit
    }
}
