package app.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.agreement.SearchScaffoldSlot

/**
 * The search field as its restart lambda calls it: the search bar (app.agreement.SearchScaffoldSlot: [text] in
 * [textStyle] as the title, [placeholder] before it, [trailingContent] after it, on [color]) in a box that
 * runs [onClick] when tapped.
 */
object AudioPlayerScreenHelpers {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun searchField(
        modifier: Modifier, text: String, textStyle: TextStyle, onClick: () -> Unit, color: Long,
        placeholder: (Composer, Int) -> Unit, trailingContent: (Any?, Composer, Int) -> Unit,
        composer: Composer, changed: Int, defaults: Int,
    ) {
        val content: @Composable () -> Unit = {
            Box(modifier.clickable(onClick = onClick)) {
                SearchScaffoldSlot(placeholder, color, 0, text, textStyle, trailingContent)(currentComposer, 0)
            }
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
