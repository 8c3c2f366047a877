/*
 * Shows a notes screen with two tabs: one lists per-book BookNote summaries, the other lists
 * single BookNotes entries. NoteScreen collects the view model's state, and its lambdas route
 * taps, long presses and double taps either to NoteViewModel calls or to Android share and
 * clipboard helpers. A local show flag, the state's edit mode and the outer onBack form three back
 * levels, and one back lambda handles all of them for both the system back key and the title bar.
 * BookNoteItem and BookNotesItem choose which text fields to draw from a numeric note type.
 */
package app.book.sync

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import navigation.observeRefresh as NavResultEffect
import theme.bodyFontFamily
import theme.captionFontFamily
import theme.tabFontFamily
import theme.LocalWindowInsets
import widget.TitleBar
import cn.belvolix.viewmodel.me.NoteViewModel
import io.legado.app.R
import io.legado.app.data.entities.BookNote
import io.legado.app.data.entities.BookNotes
import io.legado.app.utils.sendToClip
import io.legado.app.utils.share

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NoteScreen(
    navController: NavHostController,
    onBack: (Int?) -> Unit,
    bookNoteItemClick: (BookNote) -> Unit,
    model: NoteViewModel = hiltViewModel(),
) {
    // Collected with the lifecycle, so the screen recomposes on each new state and stops
    // collecting while the lifecycle is stopped.
    val state by model.state.collectAsStateWithLifecycle()
    // The cast throws ClassCastException if this composable is hosted by a context that is not a
    // ComponentActivity.
    val activity = LocalContext.current as ComponentActivity
    // The bottom system inset becomes the list's bottom content padding, so the last row can
    // scroll clear of the navigation bar.
    val systemBar = LocalWindowInsets.current.asPaddingValues().calculateBottomPadding()

    // Set true only by editNote; cleared by back, by either delete lambda and by a navigation
    // result. It is held with remember, not rememberSaveable, so it resets on configuration
    // change.
    var show by remember { mutableStateOf(false) }

    // When observeRefresh fires for this nav controller, the list is refreshed and show is
    // cleared.
    NavResultEffect(navController) {
        model.refresh()
        show = false
    }
    // Both tabs' first pages load when the screen starts.
    LaunchedEffect(Unit) { model.loadMore(); model.refresh() }

    // A missing note content or text shares an empty string instead of failing.
    val shareNote: (BookNotes) -> Unit = { notes ->
        activity.share(notes.noteContent?.text ?: "")
    }
    // Long press on a summary row passes just that note to loadNotes as a one-element
    // noteBookList, then clears show.
    val deleteBookNote: (BookNote) -> Unit = { note ->
        model.loadNotes(noteBookList = listOf(note), activity = activity)
        show = false
    }
    // Same as deleteBookNote, but the entry goes in the noteList argument.
    val deleteNote: (BookNotes) -> Unit = { notes ->
        model.loadNotes(noteList = listOf(notes), activity = activity)
        show = false
    }
    // This same model call is what the edit-mode checkbox uses to tick an entry in or out.
    val editNote: (BookNotes) -> Unit = { notes ->
        model.editNote(notes)
        show = true
    }
    val copyText: (String) -> Unit = { text ->
        activity.sendToClip(text)
    }
    // Checks run in order, and only the first match acts. With show true and edit mode on, the
    // first back press clears show, the second leaves edit mode, and the third calls onBack(null).
    val back: () -> Unit = {
        when {
            show -> show = false
            state.isEdit -> model.setShowAll(false)
            else -> onBack(null)
        }
    }

    // The handler is always enabled, so the system back key never skips the three-level order in
    // back.
    BackHandler { back() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(Color(0xFFFFFFFF))
    ) {
        // The title bar's back button shares back, and its checkbox turns edit mode on or off
        // through setShowAll.
        TitleBar(
            title = "我的笔记",
            onBack = { back() },
            actions = {
                Checkbox(checked = state.isEdit, onCheckedChange = { model.setShowAll(it) })
            }
        )
        Spacer(modifier = Modifier.height(27.dp))

        Row {
            Spacer(modifier = Modifier.width(18.dp))
            // The selected tab gets a grey background, and indication = null removes the press
            // ripple.
            Box(
                modifier = (if (state.selectIndex == 0) Modifier.background(Color(0xFFEEEEEF)) else Modifier)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Tapping the tab that is already selected does nothing, so the current
                        // page is not requested again.
                        if (state.selectIndex != 0) model.setPage(0)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "最新",
                    modifier = Modifier.padding(horizontal = 21.dp, vertical = 6.dp),
                    color = Color(0xFF4D4E4C),
                    style = TextStyle(fontSize = 15.sp, fontFamily = tabFontFamily, lineHeight = 15.sp)
                )
            }
            // Mirror of the first tab for index 1.
            Box(
                modifier = (if (state.selectIndex == 1) Modifier.background(Color(0xFFEEEEEF)) else Modifier)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        if (state.selectIndex != 1) model.setPage(1)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "篇目",
                    modifier = Modifier.padding(horizontal = 21.dp, vertical = 6.dp),
                    color = Color(0xFF4D4E4C),
                    style = TextStyle(fontSize = 15.sp, fontFamily = tabFontFamily, lineHeight = 15.sp)
                )
            }
        }

        Surface {
            LazyColumn(contentPadding = PaddingValues(bottom = systemBar)) {
                // Any selectIndex other than 0 shows the second tab's entries.
                if (state.selectIndex == 0) {
                    // A null list becomes empty, so the tab draws no rows instead of crashing.
                    items(state.noteBookList.orEmpty() as List<BookNote>) { note ->
                        Box(
                            modifier = Modifier.combinedClickable(
                                onClick = { bookNoteItemClick(note) },
                                onLongClick = { deleteBookNote(note) }
                            )
                        ) {
                            // isEdit is passed as hideArrow, so the row's arrow disappears while
                            // editing.
                            BookNoteItem(note, state.isEdit)
                        }
                    }
                } else {
                    // Tap edits an entry, long press deletes it, and double tap copies its note
                    // text; a null text copies an empty string.
                    items(state.noteList.orEmpty() as List<BookNotes>) { notes ->
                        Box(
                            modifier = Modifier.combinedClickable(
                                onClick = { editNote(notes) },
                                onLongClick = { deleteNote(notes) },
                                onDoubleClick = { copyText(notes.noteContent?.text ?: "") }
                            )
                        ) {
                            BookNotesItem(notes)
                        }
                        // In edit mode the checkbox is drawn below the note, inside the same list
                        // item, and ticks the note in or out of the selection.
                        if (state.isEdit) {
                            // Whether the box is ticked depends on equals of BookNotes against the
                            // selected list, which is treated as empty when null.
                            Checkbox(checked = state.selectedNoteList.orEmpty().contains(notes), onCheckedChange = { model.editNote(notes) })
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a per-book summary: the note count with an optional arrow, a preview of the latest note
 * chosen by its type, and a title line.
 */
@Composable
fun BookNoteItem(note: BookNote, hideArrow: Boolean) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f lets the count fill the free width, which pushes the arrow to the right
            // edge.
            Text(
                "${note.noteCount}个笔记",
                modifier = Modifier.weight(1f),
                color = Color(0xFFC30D23),
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = TextStyle(fontSize = 13.sp, fontFamily = bodyFontFamily, lineHeight = 18.sp)
            )

            if (!hideArrow) {
                Icon(
                    painter = painterResource(R.drawable.ic_black_back),
                    contentDescription = null,
                    modifier = Modifier.size(6.dp, 9.dp),
                    tint = Color.Unspecified
                )
            }
        }
        Spacer(modifier = Modifier.height(2.dp))

        // Types 0 and 1 draw nothing, and so does any unlisted value, since this when has no else
        // branch. Type 2 shows only the source text, and type 3 shows the note text above its
        // source.
        when (note.latestNoteType) {
            0 -> {}
            1 -> {}
            2 -> {
                Text(
                    note.latestNoteSourceContent?.text ?: "",
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(fontSize = 13.sp, fontFamily = bodyFontFamily, lineHeight = 18.sp)
                )
            }

            3 -> {
                Text(
                    note.latestNoteContent?.text ?: "",
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(fontSize = 13.sp, fontFamily = bodyFontFamily, lineHeight = 18.sp)
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    note.latestNoteSourceContent?.text ?: "",
                    color = Color(0xFF4D4E4C),
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(fontSize = 11.sp, fontFamily = captionFontFamily, lineHeight = 15.sp)
                )
            }
        }
        // This spacer is drawn even when the when branch drew nothing, so rows of types 0 and 1
        // keep the same gaps.
        Spacer(modifier = Modifier.height(2.dp))
        // For a title A and category B the line reads A·B. With a null or empty category it is
        // just A. With a null title and category B it is ·B.
        val name = if (!note.secondCategoryName.isNullOrEmpty()) {
            (note.bookTitle ?: "") + "·" + note.secondCategoryName
        } else {
            note.bookTitle ?: ""
        }
        Text(
            name,
            color = Color(0xFF4D4E4C),
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(fontSize = 11.sp, fontFamily = captionFontFamily, lineHeight = 15.sp)
        )

    }
}

/**
 * Draws one note entry as a bold one-line title over a grey description of up to two lines, both
 * taken from the entry's type.
 */
@Composable
fun BookNotesItem(notes: BookNotes) {
    Column(modifier = Modifier.fillMaxWidth()) {

        // Type 2 pairs the source text with the book title. Type 3 wraps the note text in curly
        // quotes and uses the source as the description, so note x with source y gives “x” over y.
        // Every other type gives two empty strings, which still take up their line heights.
        val (title, description) = when (notes.noteType) {
            0 -> {
                "" to ""
            }

            1 -> {
                "" to ""
            }

            2 -> {
                (notes.sourceContent?.text ?: "") to (notes.bookTitle ?: "")

            }

            3 -> {
                "“${notes.noteContent?.text ?: ""}”" to (notes.sourceContent?.text ?: "")
            }

            else -> {
                "" to ""
            }
        }

        Text(
            title,
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(fontSize = 13.sp, fontFamily = bodyFontFamily, lineHeight = 18.sp)
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Only the description is allowed to wrap, up to two lines before it is cut off with an
        // ellipsis.
        Text(
            description,
            color = Color(0xFF4D4E4C),
            fontWeight = FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(fontSize = 11.sp, fontFamily = captionFontFamily, lineHeight = 15.sp)
        )
    }
}
