package topbar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * A top bar's navigation icon: a back arrow that runs onBack. kind tells the bar (0 back bar,
 * 1 title bar, 2 simple bar); all three draw the same button.
 */
class BackButtonContent(private val dirty: Int, private val kind: Int, private val onBack: D7.a_2?) : D7.n_2 {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        (@Composable {
            IconButton(onClick = { onBack?.invoke() }) { Icon(Icons.Filled.ArrowBack, null, tint = Color(0xFF000000)) }
        } as (Composer, Int) -> Unit)(composer, 0)
        return Unit
    }
}
