/*
 * Captures a row's label, description, click handler and flags, and when invoked as a composable
 * lambda passes them to summaryItem for case 0 or startReadingSection otherwise.
 */
package app.book.actions

import androidx.compose.runtime.Composer
import S.updateChangedFlags

// Recomposes the row with the captured arguments.
class ActionRowContent(
    val label: String,
    val description: String,
    val onClick: () -> Unit,
    val flags: Int,
    val caseIndex: Int
) : Function2<Composer, Int, kotlin.Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            // The incoming changed value is ignored; the captured flags get their lowest bit set
            // first.
            0 -> summaryItem(label, description, onClick, composer, updateChangedFlags(flags or 1))
            else -> startReadingSection(label, description, onClick, composer, updateChangedFlags(flags or 1))
        }
    }
}
