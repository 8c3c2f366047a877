// The song-list screen of the navigation graph (AppNavGraphContent's SongList route): the current book's
// title in the shared title bar, whose back arrow leaves the route.
package app.reader

import androidx.compose.runtime.Composable
import app.navigation2.SongListViewModel
import cn.belvolix.data.Book
import widget.TitleBar

data class SongListState(val currentBook: Book? = null)

@Composable
fun NavigateSimpleAction(book: Book?, state: SongListState, contentActions: SongListViewModel, onNavigateBack: () -> Unit) {
    TitleBar(title = book?.title.orEmpty(), onBack = onNavigateBack)
}
