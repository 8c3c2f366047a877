/*
 * Builds a Material 3 TopAppBar. Its navigation icon is body, its title is a TitleSlot over label
 * and textStyle, and its actions are a SearchBarSlot at index 0, so trailingIcon is laid out in a
 * centered Row. The bar colors are obtained from color.
 */
package app.agreement

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.text.TextStyle

@OptIn(ExperimentalMaterial3Api::class)
internal class SearchScaffoldSlot(
    private val body: (Composer, Int) -> Unit,
    private val color: Long,
    private val flags: Int,
    private val label: String,
    private val textStyle: TextStyle,
    private val trailingIcon: (Any?, Composer, Int) -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the whole bar when changed and 0xb is 2 and the composer may skip; changed = 3,
        // for example, always rebuilds it.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Title and actions are each wrapped by composableLambda under a distinct fixed key,
            // with tracking on.
            val title = composableLambda(composer, -1433185642, true, TitleSlot(label, textStyle, flags, 1))
            val actions = composableLambda(composer, 586628043, true, SearchBarSlot(trailingIcon, flags, 0))
            val colors = Q.I_2.h(color, composer)
            // The unchecked casts require body to fit a no-argument composable and actions a
            // RowScope one; body becomes the navigation icon.
            @Suppress("UNCHECKED_CAST")
            (@Composable { TopAppBar(title as @Composable () -> Unit, navigationIcon = body as @Composable () -> Unit, actions = actions as @Composable RowScope.() -> Unit, colors = colors) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
