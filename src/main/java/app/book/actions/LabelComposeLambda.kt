/*
 * Composable lambda that draws a label with a click handler: kind 0 uses labelItem and any other
 * kind uses LabelActionRow. Both get the stored changed flags with bit 0 set.
 */
package app.book.actions

import androidx.compose.runtime.Composer
import S.updateChangedFlags
import app.common.LabelActionRow

class LabelComposeLambda(private val label: String, private val onClick: () -> Unit, private val changed: Int, private val kind: Int) : Function2<Composer, Int, Unit> {
    @Override
    public override operator fun invoke(composer: Composer, flags: Int) {
        when (this.kind) {
            0 -> labelItem(this.label, this.onClick, composer, updateChangedFlags(this.changed or 1))
            else -> LabelActionRow(this.label, this.onClick, composer, updateChangedFlags(this.changed or 1))
        }
        return
    }
}
