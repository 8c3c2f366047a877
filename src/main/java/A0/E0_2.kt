/*
 * Lays out a top bar's body from three optional slots. Invoke either skips the group or composes a
 * full-size row: navigation first, then a weighted box holding the title, then the actions. A null
 * slot simply leaves its place empty.
 */
package A0

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The body of SimpleTopBar's surface: navigation icon, the title centred in the rest, then the actions. */
@Suppress("UNCHECKED_CAST")
class E0_2(
    private val titleContent: D7.n_2?,
    private val navigation: D7.n_2?,
    private val actions: D7.o_2?,
    private val dirty: Int
) : D7.n_2 {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        // Masked flags equal to 2 mean no input changed and no recompose is forced; with the
        // composer skipping, the earlier content is kept as it is.
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        (@Composable {
            Row(Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
                navigation?.let { (it as @Composable () -> Unit)() }
                // weight(1f) gives this box all the width the navigation and actions leave, so the
                // title centres in that remainder, not across the whole bar.
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    titleContent?.let { (it as @Composable () -> Unit)() }
                }
                // The actions run with the Row as receiver, so they can use RowScope modifiers
                // such as weight.
                actions?.let { (it as @Composable RowScope.() -> Unit)(this) }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
        return Unit
    }
}
