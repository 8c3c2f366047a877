/*
 * Renders the screen for one back-stack entry, choosing by caseIndex among the note screen, the
 * gender selector and the VIP code dialog. Each screen gets the argument it reads from the entry,
 * and its callbacks are bound to the same navigator.
 */
package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.book.sync.NoteComposables
import app.navigation.NavigateArgsAction
import app.ui.components.UiHelpers
import app.vip.activation.VipCodeDialog

class ScreenLoader(
    private val backStackEntry: NavBackStackEntry,
    private val navigator: NavHostController,
    private val caseIndex: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, param: Int) {
        when (caseIndex) {
            0 -> {
                // A missing bundle or a missing key yields an empty book ID instead of null.
                val bookIdStr = backStackEntry.arguments?.getString("bookId") ?: ""
                (@Composable { NoteComposables.NoteScreen(
                    bookIdStr,
                    NavActions(navigator, 1),
                ) } as (Composer, Int) -> Unit)(composer, 0)
            }
            1 -> {
                // The fallback of 1 applies only when the arguments bundle itself is null, because
                // Bundle.getInt returns 0 for a missing key.
                val genderCode = backStackEntry.arguments?.getInt("sex") ?: 1
                UiHelpers.GenderSelector(
                    genderCode,
                    NavigateArgsAction(navigator, 5),
                    composer, 0
                )
            }
            else -> {
                // The dialog's close result is passed on to onVipCodeClosed together with this
                // flag, the navigator and the entry.
                val flagStr = backStackEntry.arguments?.getString("flag") ?: ""
                (@Composable { VipCodeDialog(
                    { onVipCodeClosed(flagStr, navigator, backStackEntry, it) },
                ) } as (Composer, Int) -> Unit)(composer, 0)
            }
        }
    }
}
