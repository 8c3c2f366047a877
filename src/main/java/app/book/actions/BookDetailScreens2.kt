/*
 * Builds the book archive screen. The explicit-composer entry wraps BookArchiveScreen, which
 * collects the view model's uiState, starts a load keyed on bookId and redraws from state.value.
 * Until bookInfo arrives, only the title bar shows. After that, a scrolling column renders the
 * header, three toggles, the reading and buy buttons, progress, notes and other books. Navigation
 * goes through the caller's lambdas, except reading, which starts ReadBookActivity directly.
 */
package app.book.actions

import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.book.archive.BookArchiveUiState
import app.ui.actions.IntentFactory
import cn.belvolix.ui.ComposeHelper
import cn.belvolix.viewmodel.book.BookArchiveViewModel
import io.legado.app.data.entities.BookInfo
import io.legado.app.data.entities.BookNotes
import io.legado.app.ui.book.read.ReadBookActivity
import io.legado.app.utils.toastOnUi
import session.UserSession
import widget.NetworkImage
import widget.TitleBar

/**
 * The book archive (`BookArchive/{bookId}`): cover, title, authors and summary; favourite, read
 * status and subscribe toggles; start reading; the book's notes and the author's other books.
 */
object BookDetailScreens2 {
    /** A cover with no picture: one light grey shape filling [modifier]. */
    @Composable
    fun coverImage(modifier: Modifier) = Box(modifier.background(Color(0xFFF7F7F7)))

    /**
     * The route's form with an explicit composer. onShareClick gets the book id (share button),
     * navigateToArchiveMessagePage the shop link (buy), variant a listed book's id (open it),
     * navigateToVipPage leaves the screen.
     */
    fun bookArchiveScreen(
        bookId: String,
        onShareClick: (String) -> Unit,
        navigateToArchiveMessagePage: (String) -> Unit,
        variant: (String) -> Unit,
        navigateToVipPage: () -> Unit,
        modifier: Modifier?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Casts the composable lambda to its compiled (Composer, Int) form, so the caller's
        // composer and changed bits reach BookArchiveScreen. A null modifier becomes the empty
        // Modifier.
        val content: @Composable () -> Unit = {
            BookArchiveScreen(bookId, onShareClick, navigateToArchiveMessagePage, variant, navigateToVipPage, modifier ?: Modifier)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    fun BookArchiveScreen(
        bookId: String,
        onShareClick: (String) -> Unit,
        navigateToArchiveMessagePage: (String) -> Unit,
        variant: (String) -> Unit,
        onBack: () -> Unit,
        modifier: Modifier = Modifier,
        model: BookArchiveViewModel = hiltViewModel(),
    ) {
        // The cast needs the composition to run inside a ComponentActivity, or it throws
        // ClassCastException. The activity starts the reader and is given to the favourite
        // handler.
        val activity = LocalContext.current as ComponentActivity
        // Each state.value read below subscribes this composable, so every new uiState emission
        // recomposes the screen.
        val state = model.uiState.collectAsState()
        // The gate is called at tap time with the book's readPermission, and the reader opens only
        // when its answer is not true.
        val readGate = ComposeHelper.rememberVipState()
        // The detail and its notes load once per screen; the progress is synced every time.
        LaunchedEffect(bookId) {
            // Because LaunchedEffect is keyed on bookId, it cancels and restarts this load if the
            // route's bookId changes.
            BookLoader(model, bookId, state).load()
        }
        BackHandler { onBack() }
        val info = state.value.bookInfo
        Column(modifier.fillMaxSize().statusBarsPadding().background(Color.White)) {
            TitleBar("书籍档案", onBack = onBack, actions = {
                if (info != null) {
                    // The shared id is the loaded bookIdStr, falling back to the route's bookId.
                    Text("分享", Modifier.clickable { onShareClick(info.bookIdStr ?: bookId) }.padding(horizontal = 18.dp), fontSize = 14.sp)
                }
            })
            // With no bookInfo yet, only the title bar is drawn and the share action is hidden.
            // The body appears on the recomposition after the load fills it.
            if (info == null) return@Column
            // weight(1f) gives the scrolling body the height left under the title bar, which keeps
            // verticalScroll's bounds finite.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 18.dp)) {
                BookArchiveHeader(info)
                Spacer(Modifier.height(16.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // remember(model) keeps one handler per view model across recompositions. The
                    // toggle flips its own label flag and then hands info to that handler.
                    ToggleButton("收藏", "已收藏", info.favoriteStatus == 1, remember(model) { BookUpdateHandler(model, activity) }, info)
                    // The read and subscribe toggles share BookLoadDispatcher, told apart by the
                    // second argument, 0 and 1.
                    ToggleButton("标为已读", "已读", info.readStatus == 1, remember(model) { BookLoadDispatcher(model, 0) }, info)
                    ToggleButton("订阅", "已订阅", info.subscribeStatus == 1, remember(model) { BookLoadDispatcher(model, 1) }, info)
                }
                Spacer(Modifier.height(10.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    ArchiveButton("开始阅读", {
                        // A book needing the reading right opens only for a VIP user.
                        if (readGate(info.readPermission) == true) {
                            // the gate shows the no-permission prompt
                        } else {
                            // The reader gets bookIdStr (or the route id) as extra bookId, and the
                            // signed-in user's id as userId.
                            activity.startActivity(
                                IntentFactory.createIntent(activity, ReadBookActivity::class.java, "bookId", info.bookIdStr ?: bookId)
                                    .putExtra("userId", UserSession.userId)
                            )
                        }
                    }, info)
                    val shopLink = info.youzanDetailUrl
                    // The buy button shows only for a non-null, non-empty shop link, and passes
                    // that link to navigateToArchiveMessagePage.
                    if (!shopLink.isNullOrEmpty()) ArchiveButton("购买", { navigateToArchiveMessagePage(shopLink) }, info)
                }
                // Progress is a fraction: 0.375 shows as 37% because toInt truncates, and 0 hides
                // the line.
                if (state.value.progress > 0f) {
                    Text("已读 ${(state.value.progress * 100).toInt()}%", color = Color(0xFF959595), fontSize = 12.sp)
                }
                BookArchiveNotes(state.value)
                // The author's other books come first, then the book's additional ones, with no
                // deduplication. A book with a null bookIdStr is listed but ignores taps.
                val others = info.authorAdditionalBookList.orEmpty() + info.additionalBookList.orEmpty()
                if (others.isNotEmpty()) {
                    Spacer(Modifier.height(18.dp))
                    Text("作者加料", fontWeight = FontWeight.Bold, fontSize = 15.sp)
                    others.forEach { book ->
                        Text(
                            book.title ?: "",
                            Modifier.fillMaxWidth().clickable { book.bookIdStr?.let(variant) }.padding(vertical = 8.dp),
                            fontSize = 14.sp
                        )
                    }
                }
                Spacer(Modifier.height(30.dp))
            }
        }
    }

    @Composable
    private fun BookArchiveHeader(info: BookInfo) {
        Row {
            NetworkImage(info.coverImage, Modifier.size(90.dp, 126.dp))
            Spacer(Modifier.width(14.dp))
            Column {
                Text(info.title ?: "", fontWeight = FontWeight.Bold, fontSize = 17.sp)
                // Authors are joined with commas, and a null userName adds an empty entry. An
                // empty result, as with no authorInfo, shows no author line.
                val authors = info.authorInfo?.joinToString(",") { it.userName ?: "" }.orEmpty()
                if (authors.isNotEmpty()) Text(authors, color = Color(0xFF4C4C4C), fontSize = 13.sp)
                info.subTitle?.let { Text(it, color = Color(0xFF959595), fontSize = 12.sp) }
            }
        }
        Spacer(Modifier.height(12.dp))
        Text(info.summary ?: info.description ?: "", color = Color(0xFF4C4C4C), fontSize = 13.sp)
    }

    /** The jobs flip the book's status in place, so the label keeps its own flag, flipped on tap. */
    @Composable
    private fun ToggleButton(off: String, on: String, initial: Boolean, onClick: (BookInfo) -> Unit, info: BookInfo) {
        // Keyed on info, so a newly loaded BookInfo object reseeds the flag from initial. For
        // example, favoriteStatus 1 starts on the on label, and one tap shows the off label before
        // the handler runs.
        val checked = remember(info) { mutableStateOf(initial) }
        ArchiveButton(if (checked.value) on else off, { checked.value = !checked.value; onClick(it) }, info)
    }

    @Composable
    private fun ArchiveButton(label: String, onClick: (BookInfo) -> Unit, info: BookInfo) {
        Text(
            label,
            Modifier.background(Color(0xFFF2F2F2), RoundedCornerShape(15.dp)).clickable { onClick(info) }
                .padding(horizontal = 14.dp, vertical = 6.dp),
            fontSize = 13.sp
        )
    }

    /** The book's first notes (at most 3, from the notes page). */
    @Composable
    private fun BookArchiveNotes(state: BookArchiveUiState) {
        // filterIsInstance drops any commentList entry that is not a BookNotes, and a null list
        // counts as empty.
        val notes = state.commentList.orEmpty().filterIsInstance<BookNotes>()
        if (notes.isEmpty()) return
        Spacer(Modifier.height(18.dp))
        Text("笔记", fontWeight = FontWeight.Bold, fontSize = 15.sp)
        notes.forEach { note ->
            Column(Modifier.padding(vertical = 8.dp)) {
                Text(note.userName ?: "", color = Color(0xFF959595), fontSize = 12.sp)
                Text(note.noteContent?.text ?: "", fontSize = 14.sp)
            }
        }
    }
}
