package io.legado.app.ui.book.read

import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import io.legado.app.data.appDb
import io.legado.app.model.ReadBook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
// fetched from fileLink, split into chapters and laid out; paging forward shows the next chapter.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReadBookActivityTest {

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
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
            waitFor { ReadBook.curTextChapter != null }
            ShadowLooper.idleMainLooper()
            val first = page.contentTextView.textPage.text
            assertTrue(first, first.contains("第一章 春雨") && first.contains("春雨落了一整夜"))
            assertEquals(3, ReadBook.chapterSize)

            activity.binding.readView.fillPage(io.legado.app.ui.book.read.page.entities.PageDirection.NEXT)
            val second = page.contentTextView.textPage.text
            assertNotEquals(first, second)
            assertTrue(second, second.contains("第二章 夏蝉"))
            assertEquals(1, ReadBook.durChapterIndex)

            activity.moveToPage(io.legado.app.ui.book.read.page.entities.PageDirection.PREV)
            assertEquals(first, page.contentTextView.textPage.text)
        } finally {
            appDb.clearAllTables() // the reading place is kept on the device
            server.stop()
        }
    }
}
