/*
 * Checks the reader's first view of a book served by a local BackendServer. ReadBookActivity is
 * started with the bookId extra and the test waits for ReadBook to finish loading. It then
 * inspects the current page's layout and, through a recording Canvas, the strings that page draws.
 * Paging forward uses readView.fillPage and paging back uses activity.moveToPage; curPage stays
 * the same object, so its textPage is read again after each turn. The tables are cleared before
 * and after, because a saved reading place would start the book somewhere other than its cover.
 */
package io.legado.app.ui.book.read

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import org.robolectric.RuntimeEnvironment
import io.legado.app.data.appDb
import io.legado.app.model.ReadBook
import io.legado.app.ui.book.read.page.entities.PageDirection
import io.legado.app.ui.book.read.page.entities.column.CoverColumn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import splitties.init.injectAsAppCtx
import stubs.backend.BackendServer

// Opens book 1001 of the backend stand-in the way the app does (extra "bookId"): its file is
// fetched from fileLink, split into chapters and laid out after the book's cover; paging forward
// shows the first chapter, then the next.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadBookActivityTest {

    /**
     * Up to 10 seconds of polling with the main looper idled; on timeout it returns without error,
     * and the next assertion reports the failure.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** The texts [view] draws, whole or in runs. */
    private fun drawnTexts(view: View): List<String> {
        val texts = arrayListOf<String>()
        // A 1080 by 1920 bitmap canvas whose text calls record strings instead of painting them.
        view.draw(object : Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts.add(text) }
            // Each overload records only the drawn range (start to end, or index plus count), so a
            // line drawn from a longer buffer yields just its own text.
            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) { texts.add(text.substring(start, end)) }
            override fun drawText(text: CharArray, index: Int, count: Int, x: Float, y: Float, paint: Paint) { texts.add(String(text, index, count)) }
            override fun drawTextRun(text: CharSequence, start: Int, end: Int, cs: Int, ce: Int, x: Float, y: Float, rtl: Boolean, paint: Paint) { texts.add(text.substring(start, end)) }
            override fun drawTextRun(text: CharArray, index: Int, count: Int, cs: Int, cc: Int, x: Float, y: Float, rtl: Boolean, paint: Paint) { texts.add(String(text, index, count)) }
        })
        return texts
    }

    @Test
    fun opensTheBookAndPagesForwardAndBack() {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        try {
            RuntimeEnvironment.getApplication().injectAsAppCtx()
            appDb.clearAllTables() // a reading place that another test's reader saved as it closed
            val intent = Intent(RuntimeEnvironment.getApplication(), ReadBookActivity::class.java)
                .putExtra("bookId", "1001")
            val activity = Robolectric.buildActivity(ReadBookActivity::class.java, intent).setup().visible().get()
            val page = activity.binding.readView.curPage
            waitFor { ReadBook.msg == null && ReadBook.curTextChapter != null }
            // One more idle lets work posted since the last check run before the page is
            // inspected.
            ShadowLooper.idleMainLooper()
            // opened for the first time: on its cover, which draws the book's category, name, author and intro
            assertTrue(page.contentTextView.textPage.lines.single().columns.single() is CoverColumn)
            // containsAll passes whatever else is drawn, and the whole list is printed if it
            // fails.
            val drawn = drawnTexts(page.contentTextView)
            assertTrue(drawn.toString(), drawn.containsAll(listOf("小说", "山间来信", "林溪", "山里的邮差每天走三十里路，把信送到每一户人家。")))
            // The book's file must split into three chapters.
            assertEquals(3, ReadBook.chapterSize)

            val readView = activity.binding.readView
            // The first forward turn leaves the cover for chapter one's first page.
            readView.fillPage(PageDirection.NEXT)
            val first = page.contentTextView.textPage.text
            assertTrue(first, first.contains("第一章 春雨") && first.contains("春雨落了一整夜"))
            // The second turn already shows chapter two, so chapter one must fit on a single page
            // here.
            readView.fillPage(PageDirection.NEXT)
            val second = page.contentTextView.textPage.text
            assertTrue(second, second.contains("第二章 夏蝉"))
            assertEquals(1, ReadBook.durChapterIndex)

            // Turning back must restore exactly the text shown before, and one more turn back
            // reaches the cover.
            activity.moveToPage(PageDirection.PREV)
            assertEquals(first, page.contentTextView.textPage.text)
            activity.moveToPage(PageDirection.PREV)
            assertTrue(page.contentTextView.textPage.lines.single().columns.single() is CoverColumn)
        } finally {
            appDb.clearAllTables() // the reading place is kept on the device
            server.stop()
        }
    }
}
