/*
 * Draws a web page's top bar as a plain Row: invoke skips when Compose reports nothing changed,
 * otherwise it lays the navigation slot, a weighted title box and the actions slot over the bar
 * colour.
 */
package topbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

/** The body of WebTopBar's surface: on the bar colour, navigation icon, the page title centred, then the actions. */
@Suppress("UNCHECKED_CAST")
class WebBarContent(
    private val navigation: D7.n_2?,
    private val color: Long,
    private val dirty: Int,
    private val title: String?,
    private val style: TextStyle?,
    private val actions: D7.o_2?
) : D7.n_2 {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        (@Composable {
            // color is read as Color's packed ULong value, not as an ARGB number; the row fills
            // all the space its parent gives it.
            Row(Modifier.fillMaxSize().background(Color(color.toULong())), verticalAlignment = Alignment.CenterVertically) {
                navigation?.let { (it as @Composable () -> Unit)() }
                // Weight 1 gives the title all the width the two slots leave, so with a 48dp icon
                // and no actions the title is centred in the space right of the icon, not across
                // the whole bar.
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Text(title ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis, style = style ?: TextStyle.Default)
                }
                actions?.let { (it as @Composable RowScope.() -> Unit)(this) }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
        return Unit
    }
}
