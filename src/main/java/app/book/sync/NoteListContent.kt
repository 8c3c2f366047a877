/*
 * Renders the sync-notes screen as a full-size column. uiState.tab picks notes (0) or note books
 * (anything else), and uiState.isEdit picks browse or edit form. All four variants feed c_2.g the
 * list, header/empty/footer slots from NoteSlots, refresh and load-more callbacks, padding and a
 * per-item composable. Browse variants wire NoteActionLambda, so paging writes back into the view
 * model's uiState, which this function reads through state. Edit variants pin refreshing and
 * loadingMore to false and add a bottom action bar. Loading overlays follow the column.
 */
package app.book.sync

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.agreement.LoadingGif
import app.agreement.LoadingGifOnDark
import app.me.sync.NoteUiState
import app.reader.ui.ScreenComponents
import cn.belvolix.viewmodel.me.NoteViewModel
import notebooks.BookItemLambda

/**
 * 同步笔记页内容: 笔记列表与笔记书籍列表, 编辑模式下附带底部操作栏.
 */
@Composable
fun NoteListContent(
    state: State<NoteUiState>,
    model: NoteViewModel,
    bottomActionBarHeight: Float,
    onCopyNotes: () -> Unit,
    onDeleteNotes: () -> Unit,
    activity: e.n_2,
    onNoteItemAction: Function3<*, *, *, *>,
    onClearNoteBooks: () -> Unit,
    onDeleteNoteBooks: () -> Unit,
    onNoteBookItemAction: Function1<*, *>,
) {
    // Delegated read: each use of uiState reads state.value, so this composable recomposes
    // whenever the note UI state changes.
    val uiState by state
    Column(Modifier.fillMaxSize()) {
        // Only tab 0 shows notes; every other value renders the note-book branch.
        if (uiState.tab == 0) {
            // 列表为空时触发加载
            if (uiState.noteList.isNullOrEmpty()) {
                // Keyed on Unit, the effect starts once when the list is null or empty. A later
                // recomposition that finds the list filled skips this call, which cancels the
                // effect.
                LaunchedEffect(Unit, NoteListLoadEffect(model, null))
            }
            if (uiState.isEdit) {
                Column(Modifier.fillMaxSize()) {
                    // weight(1f) gives the list all height left after the bottom action bar, so
                    // the bar keeps its own measured height below it.
                    Column(Modifier.weight(1.0f)) {
                        val listState = rememberLazyListState()
                        // Used as both the item gap and the extra bottom padding. With a
                        // bottomActionBarHeight of 56, the last note ends 56 + 15 = 71 dp above
                        // the content bottom.
                        val space = 15f
                        // Edit form passes isEnd, refreshing and loadingMore as false and uses
                        // NoteEditCallbacks, so browse paging flags never drive this list. Rows
                        // come from NoteEditItemLambda kind 0.
                        com.bumptech.glide.c_2.g(
                            isEnd = false,
                            header = NoteSlots.noteEditHeader,
                            empty = NoteSlots.noteEditEmpty,
                            footer = NoteSlots.noteEditFooter,
                            items = uiState.noteList,
                            refreshing = false,
                            onRefresh = NoteEditCallbacks.noteRefresh,
                            loadingMore = false,
                            onLoadMore = NoteEditCallbacks.noteLoadMore,
                            listState = listState,
                            contentPadding = PaddingValues(start = 18.dp, bottom = (bottomActionBarHeight + space).dp),
                            verticalArrangement = Arrangement.spacedBy(space.dp),
                            itemContent = composableLambda(
                                currentComposer,
                                2027805394,
                                true,
                                NoteEditItemLambda(0, state, model)
                            ),
                        )
                    }
                    // The bar receives selectedNoteList with two fixed labels.
                    // BottomBarActionLambda kinds 0 and 1 pair the caller's copy and delete
                    // callbacks with the model.
                    ScreenComponents.bottomActionBar(
                        "\u590d\u5236\u7b14\u8bb0",
                        "\u5220\u9664",
                        uiState.selectedNoteList,
                        BottomBarActionLambda(onCopyNotes, model, 0),
                        BottomBarActionLambda(onDeleteNotes, model, 1),
                    )
                }
            } else {
                Column(Modifier.fillMaxSize()) {
                    // The end flag comes from noteListEnd, while refreshing, requestFinished and
                    // loadingMore below come straight from uiState. The list's indicators
                    // therefore follow what NoteActionLambda and the view model write.
                    val noteListEnd = uiState.noteListEnd
                    // Each branch remembers its own LazyListState. Switching tab or edit mode
                    // leaves this branch, and returning creates a fresh state.
                    val listState = rememberLazyListState()
                    // Browse lists pad both start and end by 18 dp. Edit lists pad only the start.
                    val horizontal = 18f
                    val space = 15f
                    // Refresh and load-more map to NoteActionLambda kinds 0 and 1, and rows render
                    // through NoteSwipeContentLambda with the activity and onNoteItemAction.
                    com.bumptech.glide.c_2.g(
                        isEnd = noteListEnd,
                        header = NoteSlots.noteHeader,
                        empty = NoteSlots.noteEmpty,
                        footer = NoteSlots.noteFooter,
                        items = uiState.noteList,
                        refreshing = uiState.refreshing,
                        finished = uiState.requestFinished,
                        onRefresh = NoteActionLambda(model, NoteActionLambda.KIND_NOTE_REFRESH),
                        loadingMore = uiState.loadingMore,
                        onLoadMore = NoteActionLambda(model, NoteActionLambda.KIND_NOTE_LOAD_MORE),
                        listState = listState,
                        contentPadding = PaddingValues(
                            start = horizontal.dp,
                            end = horizontal.dp,
                            bottom = (bottomActionBarHeight + space).dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(space.dp),
                        itemContent = composableLambda(
                            currentComposer,
                            -318836827,
                            true,
                            NoteSwipeContentLambda(state, activity, onNoteItemAction)
                        ),
                    )
                }
            }
        } else {
            // 列表为空时触发加载
            if (uiState.noteBookList.isNullOrEmpty()) {
                // Same one-shot load as the notes tab, here through NoteBookListLoadEffect while
                // noteBookList is null or empty.
                LaunchedEffect(Unit, NoteBookListLoadEffect(model, null))
            }
            if (uiState.isEdit) {
                Column(Modifier.fillMaxSize()) {
                    Column(Modifier.weight(1.0f)) {
                        val listState = rememberLazyListState()
                        // Note-book lists use 18 dp for gap, start padding and bottom clearance,
                        // where the notes tab uses 15 dp.
                        val space = 18f
                        // Note-book edit form, again with paging flags fixed to false. Rows use
                        // NoteEditItemLambda kind 1 instead of 0.
                        com.bumptech.glide.c_2.g(
                            isEnd = false,
                            header = NoteSlots.noteBookEditHeader,
                            empty = NoteSlots.noteBookEditEmpty,
                            footer = NoteSlots.noteBookEditFooter,
                            items = uiState.noteBookList,
                            refreshing = false,
                            onRefresh = NoteEditCallbacks.noteBookRefresh,
                            loadingMore = false,
                            onLoadMore = NoteEditCallbacks.noteBookLoadMore,
                            listState = listState,
                            contentPadding = PaddingValues(start = space.dp, bottom = (bottomActionBarHeight + space).dp),
                            verticalArrangement = Arrangement.spacedBy(space.dp),
                            itemContent = composableLambda(
                                currentComposer,
                                -1504939248,
                                true,
                                NoteEditItemLambda(1, state, model)
                            ),
                        )
                    }
                    // Bar for note books: selectedNoteBookList plus BottomBarActionLambda kinds 2
                    // and 3 wrapping the clear and delete callbacks.
                    ScreenComponents.bottomActionBar(
                        "\u6e05\u7a7a\u5217\u8868",
                        "\u5220\u9664",
                        uiState.selectedNoteBookList,
                        BottomBarActionLambda(onClearNoteBooks, model, 2),
                        BottomBarActionLambda(onDeleteNoteBooks, model, 3),
                    )
                }
            } else {
                Column(Modifier.fillMaxSize()) {
                    val noteBookListEnd = uiState.noteBookListEnd
                    val listState = rememberLazyListState()
                    val space = 18f
                    // Browse note books page through NoteActionLambda kinds 2 and 3. Rows render
                    // with BookItemLambda kind 1 and onNoteBookItemAction.
                    com.bumptech.glide.c_2.g(
                        isEnd = noteBookListEnd,
                        header = NoteSlots.noteBookHeader,
                        empty = NoteSlots.noteBookEmpty,
                        footer = NoteSlots.noteBookFooter,
                        items = uiState.noteBookList,
                        refreshing = uiState.refreshing,
                        finished = uiState.requestFinished,
                        onRefresh = NoteActionLambda(model, NoteActionLambda.KIND_NOTE_BOOK_REFRESH),
                        loadingMore = uiState.loadingMore,
                        onLoadMore = NoteActionLambda(model, NoteActionLambda.KIND_NOTE_BOOK_LOAD_MORE),
                        listState = listState,
                        contentPadding = PaddingValues(
                            start = space.dp,
                            end = space.dp,
                            bottom = (bottomActionBarHeight + space).dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(space.dp),
                        itemContent = composableLambda(
                            currentComposer,
                            -1908991389,
                            true,
                            BookItemLambda(state, onNoteBookItemAction, 1)
                        ),
                    )
                }
            }
        }
    }
    // These overlays are emitted after the Column, independent of tab and edit mode. If both flags
    // are set, both indicators appear.
    if (uiState.showLoading) {
        LoadingGif()
    }
    if (uiState.showDarkLoading) {
        LoadingGifOnDark()
    }
}
