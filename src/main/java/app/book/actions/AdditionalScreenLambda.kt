/*
 * Composable content lambda that keeps a list, four string callbacks and recomposition flags, and
 * on invoke forwards them with the composer to one of two BookDetailScreens lists chosen by kind.
 */
package app.book.actions

import androidx.compose.runtime.Composer
import S.updateChangedFlags

class AdditionalScreenLambda(
    private val items: List<Any?>,
    private val onSelect: (String) -> Unit,
    private val onOpenWeb: (String) -> Unit,
    private val onOpenArchive: (String) -> Unit,
    private val onBack: (String) -> Unit,
    private val changedFlags: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument from the caller is not used; the stored changedFlags, with bit 0
        // set, go through updateChangedFlags and are passed on.
        val i = updateChangedFlags(changedFlags or 1)
        // Kinds 0 and 1 both call extraDataList, while kind 2 and every other value call
        // authorDataList, all with the same arguments.
        when (kind) {
            0 -> BookDetailScreens.extraDataList(
                items,
                onSelect,
                onOpenWeb,
                onOpenArchive,
                onBack,
                composer,
                i,
            )
            1 -> BookDetailScreens.extraDataList(
                items,
                onSelect,
                onOpenWeb,
                onOpenArchive,
                onBack,
                composer,
                i,
            )
            2 -> BookDetailScreens.authorDataList(
                items,
                onSelect,
                onOpenWeb,
                onOpenArchive,
                onBack,
                composer,
                i,
            )
            else -> BookDetailScreens.authorDataList(
                items,
                onSelect,
                onOpenWeb,
                onOpenArchive,
                onBack,
                composer,
                i,
            )
        }
    }
}
