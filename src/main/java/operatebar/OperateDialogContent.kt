/*
 * Draws the operate dialog's card when invoked with a composer and change flags, and nothing while
 * showOperate is off. The row is white with 10 dp corners and 16 dp of padding and gap. Each
 * button only calls operate, so whatever follows a tap is up to that callback.
 */
package operatebar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The operate dialog's body: while showOperate is on, a card whose two buttons answer operate with false or true. */
class OperateDialogContent(private val showOperate: Boolean, private val operate: D7.k_2, private val dirty: Int) : D7.n_2 {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        // Change flags masked with 0xb equal to 2 mean no input changed, so a skipping composer
        // keeps the last output.
        if (((changed as Number).toInt() and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        (@Composable {
            // When off, no node is emitted at all, so no empty space remains.
            if (showOperate) {
                Row(
                    Modifier.background(Color(0xFFFFFFFF), RoundedCornerShape(10.dp)).padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    TextButton({ operate(false) }) { Text("\u53d6\u6d88") }
                    TextButton({ operate(true) }) { Text("\u786e\u5b9a") }
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
        return Unit
    }
}
