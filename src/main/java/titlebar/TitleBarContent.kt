/*
 * Adapts a centred Material top app bar to the D7.n_2 call shape: the constructor captures the
 * slots and settings, and each invoke either skips or composes CenterAlignedTopAppBar with them on
 * the given composer.
 */
package titlebar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** The body of TopBar's surface: a centred Material top app bar made of the bar's slots. */
@Suppress("UNCHECKED_CAST")
class TitleBarContent(
    private val titleContent: D7.n_2?,
    private val modifier: Modifier?,
    private val navigation: D7.n_2?,
    private val actions: D7.o_2?,
    private val insets: WindowInsets?,
    private val colors: TopAppBarColors?,
    private val dirty: Int
) : D7.n_2 {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        // Masking the changed flags with 0xb and finding 2, while the composer reports skipping,
        // means nothing needs redrawing, so the whole group is jumped over.
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        (@Composable {
            // A null slot becomes an empty lambda, so the bar keeps its layout with nothing drawn
            // there; a null modifier, insets or colours fall back to the plain Modifier and
            // TopAppBarDefaults.
            CenterAlignedTopAppBar(
                title = { titleContent?.let { (it as @Composable () -> Unit)() } },
                modifier = modifier ?: Modifier,
                navigationIcon = { navigation?.let { (it as @Composable () -> Unit)() } },
                actions = { actions?.let { (it as @Composable RowScope.() -> Unit)(this) } },
                windowInsets = insets ?: TopAppBarDefaults.windowInsets,
                colors = colors ?: TopAppBarDefaults.centerAlignedTopAppBarColors()
            )
        } as (Composer, Int) -> Unit)(composer, 0)
        return Unit
    }
}
