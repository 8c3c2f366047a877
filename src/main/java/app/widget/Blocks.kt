package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import widget.NetworkImage

/** The compiled pages' image block (a network image filling [modifier]), joined to widget.NetworkImage. */
object Blocks {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun ContentBlock(changed: Int, defaults: Int, composer: Composer, modifier: Modifier, contentDescription: String?, url: String?) =
        (@Composable { NetworkImage(url, modifier) } as (Composer, Int) -> Unit)(composer, 0)
}
