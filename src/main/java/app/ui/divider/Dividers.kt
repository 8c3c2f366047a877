package app.ui.divider

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The gap between two rows of a paging list, as the compiled lists call it (explicit composer). */
object Dividers {
    @JvmStatic
    fun SpacerDivider(composer: Composer, changed: Int) =
        (@Composable { Spacer(Modifier.height(9.dp)) } as (Composer, Int) -> Unit)(composer, changed)
}
