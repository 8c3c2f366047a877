package app.widget.bar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import widget.pagePadding

/** The compiled pages' title bar and page modifier, joined to widget.TitleBar and pagePadding. */
object CommonUi {
    fun pageModifier(modifier: Modifier): Modifier = modifier.pagePadding()

    /** widget.TitleBar with an explicit composer; the modifier and actions slots keep their defaults. */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun TitleBar(title: String?, onBack: () -> Unit, modifier: Modifier?, actions: Any?, composer: Composer, changed: Int, defaults: Int) =
        (@Composable { widget.TitleBar(title.orEmpty(), onBack, modifier ?: Modifier) } as (Composer, Int) -> Unit)(composer, 0)
}
