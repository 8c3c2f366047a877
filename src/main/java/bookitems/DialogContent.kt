/*
 * Draws the speed dialog's title text by running a cast composable lambda on the composer it is
 * handed, and returns Unit.
 */
package bookitems

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The speed dialog's title (kind 1): "倍速" above the speed rows. */
class DialogContent(private val visible: MutableState<Any?>, private val kind: Int) : D7.n_2 {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        // Changed bits under mask 0xb equal to 2 with a skipping composer keep the last output: 2
        // skips, while 3 draws again.
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        (@Composable { Text("\u500d\u901f", Modifier.padding(start = 30.dp, top = 18.dp, bottom = 9.dp), fontSize = 16.sp) } as (Composer, Int) -> Unit)(composer, 0)
        return Unit
    }
}
