/*
 * Draws the search bar's title as a material3 Text in the given style, and skips the redraw when
 * nothing has changed.
 */
package app.agreement

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle

/** The search bar's title slot (SearchScaffoldSlot's TopAppBar title): [label] in [textStyle]. */
internal class TitleSlot(
    private val label: String,
    private val textStyle: TextStyle,
    private val flags: Int,
    private val caseIndex: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Masked changed bits equal to 2 mean that no argument changed, so a skipping composer
        // keeps the earlier output instead of drawing again.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (@Composable { Text(label, style = textStyle) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
