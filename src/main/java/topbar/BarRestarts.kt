/*
 * Holds one restart block per top bar: each class captures the arguments of a ComposeUiUtils bar
 * call and, when invoked with a composer, calls that same bar again with them. Nothing is
 * recomputed here; defaults is passed on as captured, so the bar resolves the same omitted
 * parameters once more.
 */
package topbar

import S.updateChangedFlags
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.ui.compose.ComposeUiUtils

/** The restart block of ComposeUiUtils.TopBar (kind 0): composes the bar again with the resolved values. */
class TitleBarRestart(
    private val title: String?, private val style: TextStyle?, private val titleContent: D7.n_2?,
    private val navigationIcon: D7.n_2?, private val actions: D7.o_2?, private val modifier: Modifier?,
    private val windowInsets: WindowInsets?, private val colors: TopAppBarColors?,
    private val changed: Int, private val defaults: Int, private val kind: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The stored changed flags get their lowest bit set before going through
        // updateChangedFlags; the composer used is the one handed to invoke, not one captured
        // earlier.
        ComposeUiUtils.TopBar(
            title, style, titleContent, navigationIcon, actions, modifier, windowInsets, colors, composer,
            updateChangedFlags(changed or 1), defaults
        )
    }
}

/** The restart block of ComposeUiUtils.SimpleTopBar: composes the bar again with the resolved values. */
class SimpleBarRestart(
    private val title: String?, private val titleContent: D7.n_2?, private val onBack: D7.a_2?,
    private val navigationIcon: D7.n_2?, private val actions: D7.o_2?, private val changed: Int, private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Arguments follow SimpleTopBar's order, with the composer placed before the two flag
        // integers.
        ComposeUiUtils.SimpleTopBar(title, titleContent, onBack, navigationIcon, actions, composer, updateChangedFlags(changed or 1), defaults)
    }
}

/** The restart block of ComposeUiUtils.WebTopBar: composes the bar again with the resolved values. */
class WebBarRestart(
    private val modifier: Modifier?, private val title: String?, private val style: TextStyle?, private val onBack: D7.a_2?,
    private val color: Long, private val navigationIcon: D7.n_2?, private val actions: D7.o_2?,
    private val changed: Int, private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // color is forwarded as the raw Long that WebBarContent later turns into a Color.
        ComposeUiUtils.WebTopBar(
            modifier, title, style, onBack, color, navigationIcon, actions, composer, updateChangedFlags(changed or 1), defaults
        )
    }
}
