// Joins the shrunk "me" screens of package R3 to the app's own (app.book.sync), called with the
// caller's composer: h_2.a a book's notes, Q_2.a the profile. A null view model comes from Hilt.
package R3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import app.book.sync.NoteComposables
import app.book.sync.ProfileScreen
import cn.belvolix.viewmodel.me.BookNoteViewModel
import cn.belvolix.viewmodel.me.UserViewModel

object h_2 {
    /** NoteComposables.NoteScreen(bookId, onBack, viewModel). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(bookId: String?, onBack: ((Any?) -> Any?)?, viewModel: BookNoteViewModel?, composer: Composer, changed: Int, defaults: Int) {
        val screen: @Composable () -> Unit = { NoteComposables.NoteScreen(bookId.orEmpty(), { onBack?.invoke(it) }, viewModel ?: hiltViewModel()) }
        (screen as (Composer, Int) -> Unit)(composer, 0)
    }
}

object Q_2 {
    /** ProfileScreen(onBack, sexUi, viewModel). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun a(onBack: (() -> Any?)?, sexUi: ((Any?) -> Any?)?, viewModel: UserViewModel?, composer: Composer, changed: Int, defaults: Int) {
        val screen: @Composable () -> Unit = { ProfileScreen({ onBack?.invoke() }, { sexUi?.invoke(it) }, viewModel ?: hiltViewModel()) }
        (screen as (Composer, Int) -> Unit)(composer, 0)
    }
}
