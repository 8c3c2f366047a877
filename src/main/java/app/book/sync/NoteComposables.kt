/*
 * Builds the notes screen for one book: NoteScreen loads the notes once, then drives a shared list
 * scaffold from the view model's lifecycle-aware uiState, with a BookInfoHeader above NoteItem
 * rows. Copy joins the selected notes onto the clipboard and finishes the activity. Clear and
 * delete go through the view model and mark the screen so that onBack reports true. BookInfoHeader
 * sets the title and authors beside a BookCover whose size comes from the screen width.
 */
package app.book.sync

import android.content.ClipData
import android.content.ClipboardManager

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel

import app.history.ClearListContent
import app.reader.ui.scaffoldWithItemList
import app.ui.widget.EmptyView
import app.ui.widget.RemoteImage
import theme.LocalWindowInsets
import theme.AppFonts
import theme.ThemeColors
import app.support.pxToDp

import cn.belvolix.base.R
import cn.belvolix.viewmodel.me.BookNoteViewModel

import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.BookNotes
import io.legado.app.utils.SystemUtils

object NoteComposables {
    /**
     * onBack receives noteCopied, which stays false unless a clear or a delete was started on this
     * screen.
     */
    @Composable
    fun NoteScreen(bookId: String, onBack: (Boolean) -> Unit, model: BookNoteViewModel = hiltViewModel()) {
        val activity = LocalContext.current as ComponentActivity
        val uiState by model.uiState.collectAsStateWithLifecycle()
        val bottomInset = LocalWindowInsets.current.asPaddingValues().calculateBottomPadding()
        var noteCopied by remember { mutableStateOf(false) }
        // Only the copy action uses this, so copying ends the screen through the activity and not
        // through onBack.
        val closeScreen: () -> Unit = { activity.finish() }
        // Keyed on Unit, so the initial load runs once when the screen enters composition and not
        // on each recomposition.
        LaunchedEffect(Unit) {
            loadBookNotes(model, bookId)
        }
        // uiState.data must be a BookInfo or null, and null hides the header; every list item must
        // be a BookNotes, or the casts throw. The copy action joins the selected notes with
        // newlines. Each note gives its note text, else its source text, else an empty string, so
        // notes with note text "A" and with only source text "B" give "A\nB". Refresh and
        // load-more request pages of 20, and load-more does nothing while uiState.loadMore is
        // false.
        scaffoldWithItemList(
            titleText = "我的笔记",
            bottomLeftText = "复制笔记",
            bottomRightText = "删除",
            onBack = { onBack(noteCopied) },
            headerUI = { (uiState.data as BookInfo?)?.let { BookInfoHeader(it) } },
            itemUI = { NoteItem(it as BookNotes) },
            // Outside the edit mode the list ends with "清空列表"; a load that ends with none shows "暂无数据".
            editSwipeRefreshUI = {
                if (uiState.requestFinish && uiState.list.isNullOrEmpty()) EmptyView()
                else if (!uiState.isEdit) Box(Modifier.clickable { model.clearNotes(activity, uiState); noteCopied = true }) { ClearListContent() }
            },
            contentPadding = PaddingValues(top = 18.dp, bottom = bottomInset + 18.dp),
            onRefresh = { model.refresh(20, bookId) },
            onLoadMore = { if (uiState.loadMore) model.loadMore(20, bookId) },
            verticalArrangement = Arrangement.spacedBy(18.dp),
            viewModel = model,
            itemClick = {},
            leftClick = {
                val text = (uiState.selected.orEmpty() as List<BookNotes>).joinToString("\n") { it.noteContent?.text ?: it.sourceContent?.text ?: "" }
                activity.getSystemService(ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText("note", text))
                closeScreen()
            },
            rightClick = {
                val notes = uiState.selected as List<BookNotes>?
                if (!notes.isNullOrEmpty()) {
                    // Deletion runs only for a non-empty selection; otherwise nothing is sent.
                    model.deleteNotes(activity, notes)
                    // Marks the change, so leaving through onBack passes true.
                    noteCopied = true
                }
            },
        )
    }

    @Composable
    fun BookCover(coverImage: String?) {
        // The cover width is 66/360 of the screen width in pixels, e.g. 1080 px gives 198 px,
        // converted to dp below.
        val coverWidth = SystemUtils.getScreenWidthPx() * 66 / 360f
        // With the 0.84615386 width-to-height ratio, a cover 198 px wide is 234 px tall.
        RemoteImage(
            coverImage,
            R.drawable.ic_book_default,
            Modifier.width(pxToDp(coverWidth)).aspectRatio(0.84615386f)
        )
    }

    @Composable
    fun BookInfoHeader(bookInfo: BookInfo) {
        // The text column takes weight 1f, so it fills whatever space is left after the 5 dp gap
        // and the fixed-width cover on the right.
        Row(Modifier.padding(horizontal = 18.dp)) {
            Column(Modifier.weight(1f)) {
                Text(
                    text = bookInfo.title ?: "",
                    color = Color(0xFF000000),
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    style = TextStyle(fontSize = 17.sp, fontFamily = AppFonts.titleFont, lineHeight = 18.sp)
                )
                Spacer(Modifier.height(9.dp))
                // A null userName becomes an empty string, and a null author list gives an empty
                // string, so authors [A, null] show as "A," and no authors show just the label.
                val authorsText = bookInfo.authorInfo?.joinToString(",") { it.userName.orEmpty() } ?: ""
                Text(
                    text = "作者：$authorsText",
                    color = ThemeColors.colorOf(0xFF4D4E4C),
                    fontWeight = FontWeight.Normal,
                    maxLines = 1,
                    style = TextStyle(fontSize = 11.sp, fontFamily = AppFonts.bodyFont, lineHeight = 15.sp)
                )
            }
            Spacer(Modifier.width(5.dp))
            BookCover(bookInfo.coverImage)
        }
    }

    @Composable
    fun NoteItem(notes: BookNotes) {
        // noteType 2 shows only its source text as the bold line. Type 3 shows the note text in
        // curly quotes with the source text beneath. Any other type renders an empty bold line.
        val noteType = notes.noteType
        val targetText: String
        val sourceText: String?
        if (noteType == 2) {
            targetText = notes.sourceContent?.text ?: ""
            sourceText = null
        } else if (notes.noteType == 3) {
            targetText = "\u201c" + (notes.noteContent?.text ?: "") + "\u201d"
            sourceText = notes.sourceContent?.text ?: ""
        } else {
            targetText = ""
            sourceText = null
        }
        // Padding comes before background, so the rounded card is inset 18 dp from each side and
        // does not fill the full width.
        Box(
            Modifier.fillMaxWidth()
                .padding(horizontal = 18.dp)
                .background(Color(0xABEEEEEF), RoundedCornerShape(11.dp))
        ) {
            Column(Modifier.fillMaxWidth().padding(14.dp, 9.dp, 6.dp, 9.dp)) {
                Text(
                    text = targetText,
                    color = Color(0xFF000000),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextStyle(fontSize = 13.sp, fontFamily = AppFonts.titleFont, lineHeight = 18.sp)
                )
                // Only type 3 sets sourceText, so the second line and its spacers appear for that
                // type alone.
                if (sourceText != null) {
                    Spacer(Modifier.height(3.dp))
                    Text(
                        text = sourceText,
                        color = ThemeColors.colorOf(0xFF4D4E4C),
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(fontSize = 11.sp, fontFamily = AppFonts.bodyFont, lineHeight = 15.sp)
                    )
                    Spacer(Modifier.height(6.dp))
                }
            }
        }
    }
}
