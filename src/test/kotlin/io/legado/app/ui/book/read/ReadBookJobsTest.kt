/*
 * Each test starts a local BackendServer and logs in through a separate ReadingApi client with an
 * SMS code. It stores the token and user id in UserSession, rebuilds InitManager's backend client
 * and opens ReadBookActivity on book 1001 for that user, turning from the cover to the first
 * chapter. Tests then drive the activity's views, popups and dialogs, or call ReadBook, AppWebDav
 * and BookProgressSyncManager directly. Results are checked in the Room tables, in the ReadBook
 * singleton or on the server through the same api. waitFor polls with the main looper idled,
 * because most actions finish on later looper turns.
 */
package io.legado.app.ui.book.read

import android.app.Application
import android.content.Context
import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.MotionEvent
import app.api.ReadingApi
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.data.LoginBody
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.net.AppNetworkConfig
import io.legado.app.InitManager
import androidx.recyclerview.widget.RecyclerView
import io.legado.app.data.appDb
import io.legado.app.data.entities.Bookmark
import io.legado.app.help.AppWebDav
import io.legado.app.help.BookProgressSyncManager
import io.legado.app.model.ReadBook
import io.legado.app.share.img.BookShareImgActivity
import io.legado.app.ui.book.read.page.entities.PageDirection
import io.legado.app.ui.book.read.page.entities.column.ChapterEndMarkColumn
import io.legado.app.utils.getPrefInt
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import session.UserSession
import splitties.init.injectAsAppCtx
import stubs.backend.BackendServer

// The reader's jobs with book 1001 open the way the app opens it (extras "bookId" and "userId"), as a
// signed-in reader of the backend stand-in: highlight actions, favourite, download, buy, search in
// the book, the book's notes, progress upload and sync, the end mark's buttons.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadBookJobsTest {

    /**
     * Set in openBook before every test; tests also use api to read server state such as
     * favourites and reading history.
     */
    private lateinit var server: BackendServer
    private lateinit var api: ReadingApi
    private lateinit var activity: ReadBookActivity

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Before
    fun openBook() {
        server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        app.injectAsAppCtx()
        // Built here, and not taken from the app, so login can happen before InitManager is
        // initialised.
        api = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app))).create(ReadingApi::class.java)
        runBlocking {
            api.sendVerifyCode(VerifyCodeBody("login", "13800005678"))
            // smsCode reads back the code the server issued for this number; a missing body or
            // data leaves both token and userId null.
            val login = api.login(LoginBody("login", "13800005678", server.smsCode("13800005678"))).body()?.data
            UserSession.token = login?.token
            UserSession.userId = login?.carrier?.userIdStr
        }
        // the backend client is built once per process: build it for this test's stand-in
        InitManager.instance.bookInterfaceImpl = null
        InitManager.instance.init(app)
        // The userId extra gives the reader the signed-in account, which the highlight tests use
        // as the owner of their marks.
        val intent = Intent(app, ReadBookActivity::class.java).putExtra("bookId", "1001").putExtra("userId", UserSession.userId)
        // setup and visible carry the activity through its lifecycle to a shown window, so its
        // views can be clicked and touched.
        activity = Robolectric.buildActivity(ReadBookActivity::class.java, intent).setup().visible().get()
        // an earlier test's chapter may still be there: wait for this activity's book (showBook clears its 加载中…)
        waitFor { ReadBook.msg == null && ReadBook.curTextChapter != null }
        // from the book's cover to the first chapter's text
        activity.moveToPage(PageDirection.NEXT)
    }

    @After
    fun stop() {
        UserSession.token = null
        UserSession.userId = null
        // the reader's state is process-wide: the next test must wait for its own book
        appDb.clearAllTables()
        // With curTextChapter null, the next openBook's wait cannot pass on this test's chapter.
        ReadBook.curTextChapter = null
        ReadBook.book = null
        ReadBook.userId = ""
        server.stop()
    }

    /** Robolectric's check of the network the sync and download calls make: online. */
    private fun online() {
        // Gives the active network a capability set that includes NET_CAPABILITY_INTERNET in the
        // shadow ConnectivityManager; tests that upload, sync or download call this first.
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /** Highlights (by [mark]: chapter position, quote) the start of the page's first line, taps it, and hands back its actions. */
    private fun tapAHighlight(mark: (Int, String) -> Unit): RecyclerView {
        // Uses the current page of the current chapter and its first line that is not a title.
        val page = ReadBook.curTextChapter!!.getPage(ReadBook.durPageIndex)!!
        val line = page.lines.first { !it.isTitle }
        // The line's chapter position is the page's chapterPosition plus the line's offset in the
        // page text: a page starting at 120 whose first body line begins 8 characters in gives
        // 128. The quote is the line's first five characters.
        mark(page.chapterPosition + page.text.indexOf(line.text), line.text.take(5))
        // Robolectric's paint measures no width: give the line's characters 10 px each, as laid out on a device
        line.columns.forEachIndexed { i, c -> c.start = line.lineStart + i * 10; c.end = c.start + 10 }
        // The tap aims at the middle of the third column: with 10 px columns that is lineStart +
        // 25, inside a highlight over the line's first four characters. Vertically it aims at the
        // middle of the line.
        val column = line.columns[2]
        val x = (column.start + column.end) / 2
        val y = (line.lineTop + line.lineBottom) / 2
        // A DOWN then an UP at the same point and time 0 are dispatched straight to readView.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            activity.binding.readView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0))
        }
        // isInitialized is checked before value, so the wait never creates the lazy popup itself.
        waitFor { activity.popupMenu.isInitialized() && activity.popupMenu.value.isShowing }
        val list = activity.popupMenu.value.contentView as RecyclerView
        // The popup's list is measured and laid out by hand at 2000 by 200, so getChildAt finds
        // item views without a window pass.
        list.measure(0, 0)
        list.layout(0, 0, 2000, 200)
        return list
    }

    @Test
    fun tapOnAHighlightOpensItsActionsAndCopies() {
        var quote = ""
        val list = tapAHighlight { start, text ->
            quote = text
            // Inserted straight into the local table, owned by ReadBook.userId, and covering four
            // characters from the line's start.
            appDb.bookmarkDao.insert(Bookmark(noteId = "h1", bookId = "1001", chapterNumber = ReadBook.durChapterIndex,
                startLocation = start, endLocation = start + 4, noteType = 2, userId = ReadBook.userId, sourceContentText = text))
        }
        assertEquals(4, list.adapter!!.itemCount) // copy, delete (the reader's own mark), note, share
        // Item 0 is copy: it must put the quote on the clipboard and close the popup.
        list.getChildAt(0).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(quote, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(!activity.popupMenu.value.isShowing)
    }

    @Test
    fun deleteOnesOwnHighlight() {
        // This highlight is created through AppWebDav, so it goes to the server.
        val list = tapAHighlight { start, text ->
            runBlocking { AppWebDav.addOrEditNotes(Bookmark(bookId = "1001", chapterNumber = ReadBook.durChapterIndex,
                startLocation = start, endLocation = start + 4, noteType = 2, sourceContentText = text)) }
        }
        list.getChildAt(1).performClick() // 删除
        // After the delete, neither the chapter's local rows nor the server's notes for the book
        // may hold a note.
        waitFor { appDb.bookmarkDao.getByChapter("1001", ReadBook.durChapterIndex).isEmpty() }
        assertEquals(0, appDb.bookmarkDao.getByChapter("1001", ReadBook.durChapterIndex).size)
        assertEquals(0, runBlocking { AppWebDav.allBookNotes(false, "1001") }.second.size)
    }

    @Test
    fun downloadAllOfTheBooksNotes() {
        online()
        // The note is created, then every local table is wiped, so only the download can bring the
        // row checked below back.
        runBlocking { AppWebDav.addOrEditNotes(Bookmark(bookId = "1001", noteType = 3, noteContentText = "夜读", sourceContentText = "春雨")) }
        appDb.clearAllTables()
        runBlocking { downloadBookNoteCoroutine(ReadBook.book!!) }
        assertEquals(listOf("夜读"), appDb.bookmarkDao.getByChapter("1001", 0).map { it.noteContentText })
    }

    @Test
    fun favouriteFromTheReader() {
        // The label changing is the signal polled for. The book's favoriteStatus and the server's
        // first favourites page, of 20, must both show the book.
        activity.binding.collectView.performClick()
        waitFor { activity.binding.collectView.text.toString() == "已收藏" }
        assertEquals(1, ReadBook.book!!.favoriteStatus)
        val favourites = runBlocking { api.getFavoritePage(1, 20).body()!!.data!!.list!! }
        assertTrue(favourites.any { it.bookIdStr == "1001" })
    }

    /** After the last chapter's text, the end mark: 收藏 collects the book (我的收藏 lists it), 分享 opens its share poster. */
    @Test
    fun theEndMarkCollectsAndShares() {
        val readView = activity.binding.readView
        // Turns forward until fillPage returns false; the last line of that page must hold only
        // the ChapterEndMarkColumn.
        while (readView.fillPage(PageDirection.NEXT)) Unit
        val line = readView.curPage.contentTextView.textPage.lines.last()
        val mark = line.columns.single() as ChapterEndMarkColumn
        // a free book's mark has no 购买文章: 分享 is its left half, 收藏 its right
        fun tap(across: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // across is a fraction of the mark's width from its start: with start 0 and end 400,
            // 0.75 taps at 300. y is the line top plus half the mark's height.
            readView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, mark.start + (mark.end - mark.start) * across, line.lineTop + mark.height / 2, 0))
        }
        tap(0.75f)
        waitFor { activity.binding.collectView.text.toString() == "已收藏" }
        assertEquals(1, ReadBook.book!!.favoriteStatus)
        assertTrue(runBlocking { api.getFavoritePage(1, 20).body()!!.data!!.list!! }.any { it.bookIdStr == "1001" })
        tap(0.25f)
        // Only peeks while waiting, so the started intent is still there for nextStartedActivity
        // below.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(BookShareImgActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun downloadForOfflineReading() {
        activity.binding.downloadView.performClick()
        // The download flag turning true is the signal; then the label, the book's state of 1 and
        // the author saved in the books table are checked.
        waitFor { ReadBook.bookDownload }
        assertEquals("已下载", activity.binding.downloadView.text.toString())
        assertEquals(1, ReadBook.book!!.state)
        // 我的下载 shows the saved book's author
        assertEquals("林溪", appDb.bookDao.getBookById("1001")!!.author)
    }

    @Test
    fun buyTheBookThroughThePayCallback() {
        activity.buyBook()
        // The order is created off the click path; pendingOrder holds its code once it exists.
        waitFor { activity.pendingOrder != null }
        val order = activity.pendingOrder!!.orderCode!!
        // no WeChat here: the test pays the order and hands the pay callback a paid result
        assertTrue(server.markPaid(order))
        // setPackage limits the broadcast to this app, so the activity's own receiver gets it.
        activity.sendBroadcast(Intent("com.duku.payment_result").setPackage(activity.packageName).putExtra("payResult", 0))
        // uiEvent becoming buyBook is polled for; the book must then be marked purchased.
        waitFor { activity.viewModel.uiEvent.value == "buyBook" }
        assertEquals(1, ReadBook.book!!.isPurchased)
        assertEquals("buyBook", activity.viewModel.uiEvent.value)
    }

    @Test
    fun searchInTheBookAndOpenAHit() {
        activity.showSearchResults("蝉声")
        // Results arrive after the call returns; until then searchAdapter is null or empty.
        waitFor { (activity.searchAdapter?.itemCount ?: 0) > 0 }
        val list = activity.binding.searchResultList
        // Measured and laid out by hand at 1080 by 1920 so a view holder exists for position 0;
        // the wait then covers binding its text.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        waitFor { (list.findViewHolderForAdapterPosition(0) as? SearchResultAdapter.ViewHolder)?.textView?.text?.contains("蝉声") == true }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Opening the hit must move to chapter index 1, show the match on the current page and set
        // highlightRange.
        assertEquals(1, ReadBook.durChapterIndex)
        assertTrue(activity.binding.readView.curPage.contentTextView.textPage.text.contains("蝉声"))
        assertEquals(activity.viewModel.highlightRange?.second, 2)
    }

    @Test
    fun fontAndSpacingFromTheSettingsSheet() {
        activity.showReadSetting()
        // The settings sheet is shown as a dialog; after the looper runs,
        // ShadowDialog.getLatestDialog returns it.
        ShadowLooper.idleMainLooper()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val fontRow = sheet.findViewById<android.widget.TextView>(io.legado.app.R.id.font_text)
        assertEquals("宋体", fontRow.text.toString())
        fontRow.performClick()
        // the settings popup lists 宋体 and 黑体; picking 黑体 stores it and relabels the row
        activity.settingPopup.value.itemSelectedCallback!!(io.legado.app.data.entities.SettingItem("1", "黑体"))
        assertEquals("黑体", fontRow.text.toString())
        // Picking the item must also store 1 under system_typefaces.
        assertEquals(1, activity.getPrefInt("system_typefaces"))
    }

    @Test
    fun contentsOpenAChapter() {
        activity.findViewById<android.view.View>(io.legado.app.R.id.toc_view).performClick()
        // The contents popup fills its list after the click; three entries match the book's three
        // chapters.
        val list = activity.tocPopup!!.contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(io.legado.app.R.id.recycler_view)
        waitFor { list.adapter!!.itemCount == 3 }
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // Position 2 is the third chapter; its page text is polled for, because the chapter is
        // laid out after the click.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { activity.binding.readView.curPage.contentTextView.textPage.text.contains("第三章 秋霜") }
        assertEquals(2, ReadBook.durChapterIndex)
        assertTrue(activity.binding.readView.curPage.contentTextView.textPage.text.contains("第三章 秋霜"))
    }

    @Test
    fun pageNotesListAndOpenANote() {
        // A note stored only in the local table, with id n1.
        appDb.bookmarkDao.insert(io.legado.app.data.entities.Bookmark(noteId = "n1", bookId = "1001", noteType = 3, noteContentText = "春雨的笔记"))
        activity.findViewById<android.view.View>(io.legado.app.R.id.notes_view).performClick()
        waitFor { activity.bookmarkPanel != null }
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertEquals("1 条笔记", sheet.findViewById<android.widget.TextView>(io.legado.app.R.id.markCountText).text.toString())
        val list = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(io.legado.app.R.id.recyclerView)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // The panel's count and the noteId extra handed to BookMarkDetailActivity show that the
        // list shows this local row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(io.legado.app.ui.book.bookmark.BookMarkDetailActivity::class.java.name, started.component!!.className)
        assertEquals("n1", started.getStringExtra("noteId"))
    }

    /** A reply under a page note (its 评论, then 发送) counts on the stored note, which stays. */
    @Test
    fun aReplyUnderAPageNoteIsCounted() {
        // The note is created on the server first, so the reply targets a real note id; the same
        // id is then stored locally so the panel lists it.
        val id = runBlocking { api.addOrEditNotes(io.legado.app.data.entities.NotesBody("1001", 0, 0, 4, 0, 0, 1, null, 3,
            io.legado.app.data.entities.NoteContent(text = "春雨的笔记"), io.legado.app.data.entities.SourceContent(text = "春雨"))) }.data!!.noteIdStr!!
        appDb.bookmarkDao.insert(Bookmark(noteId = id, bookId = "1001", noteType = 3, noteContentText = "春雨的笔记"))
        activity.findViewById<android.view.View>(io.legado.app.R.id.notes_view).performClick()
        waitFor { activity.bookmarkPanel != null }
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(io.legado.app.R.id.recyclerView)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // The row's commentRoot opens the reply dialog; the wait checks that the latest dialog is
        // a new one and no longer the notes sheet.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(io.legado.app.R.id.commentRoot).performClick()
        waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog() !== sheet }
        val reply = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        reply.findViewById<android.widget.EditText>(io.legado.app.R.id.edit_content).setText("同感")
        reply.findViewById<android.view.View>(io.legado.app.R.id.replay).performClick()
        fun stored() = appDb.bookmarkDao.getByChapter("1001", 0).firstOrNull { it.noteId == id }
        // The local row must still exist and its commentCount must become 1.
        waitFor { stored()?.commentCount == 1 }
        assertEquals(1, stored()?.commentCount)
    }

    @Test
    fun readingProgressIsUploaded() {
        online()
        // One more page forward, so there is reading progress to upload.
        activity.moveToPage(io.legado.app.ui.book.read.page.entities.PageDirection.NEXT)
        runBlocking { ReadBook.uploadProgress() }
        // The server must hold a history entry for book 1001, and the book's syncTime must become
        // positive.
        val remote = runBlocking { api.getHistoryDetail("1001", 1).data }
        assertTrue(remote != null)
        assertTrue(ReadBook.book!!.syncTime > 0)
    }

    @Test
    fun progressIsSyncedDownOnlyWhenTheRemoteIsAhead() {
        online()
        // Reads the progress saved in the books table, not ReadBook's in-memory chapter index.
        fun local() = appDb.bookDao.getBookById("1001")?.durChapterIndex
        fun read(chapter: Int) {
            // Progress is saved after openChapter returns, so each call waits until the stored
            // index equals the chapter.
            ReadBook.openChapter(chapter)
            waitFor { local() == chapter }
        }
        read(1)
        runBlocking { ReadBook.uploadProgress() } // the remote place: chapter 2 (index 1)
        read(2)
        runBlocking { BookProgressSyncManager.syncBookProgress("1001") }
        assertEquals(2, local()) // the remote is behind: the device's place stays
        read(0)
        runBlocking { BookProgressSyncManager.syncBookProgress("1001") }
        assertEquals(1, local()) // the remote is ahead: taken
    }
}
