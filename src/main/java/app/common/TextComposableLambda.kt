package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.home.ui.SpecialScreens

/**
 * Composable text content in its compiled shape (the merged lambda app.reader.ui.SwitchingComposeLambda
 * is with its other kinds): kind 7, the special-topic list's header, shows the image at [text] (the
 * route's imgUrl) and nothing when it is null.
 */
class TextComposableLambda(private val text: String?, private val changed: Int, private val kind: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) =
        (@Composable { if (text != null) SpecialScreens.CategoryTitle(text) } as (Composer, Int) -> Unit)(composer, 0)
}
