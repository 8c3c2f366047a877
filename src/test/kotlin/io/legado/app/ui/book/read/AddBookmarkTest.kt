/*
 * Starts a local BackendServer and opens ReadBookActivity on book 1001. It waits until ReadBook
 * has a laid-out chapter and no pending message, turns one page, then runs AddBookmarkAtPageStart
 * at that page's read length. It checks the single stored row's chapter, start location and
 * noteType 1, and that the current page now carries a pageBookmark. The finally block clears the
 * tables and stops the server even when an assertion fails, because both outlive the test.
 */
package io.legado.app.ui.book.read

import android.app.Application
import android.content.Intent
import io.legado.app.data.appDb
import io.legado.app.model.ReadBook
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import splitties.init.injectAsAppCtx
import stubs.backend.BackendServer

// Bookmark job: with book 1001 open, "bookmark at page start" (what BookMarkDialog2 runs) stores a
// bookmark of the current chapter at the page's start position in the bookmarks table.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddBookmarkTest {

    @Test
    fun bookmarkAtPageStartIsStored() {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        try {
            RuntimeEnvironment.getApplication().injectAsAppCtx()
            val intent = Intent(RuntimeEnvironment.getApplication(), ReadBookActivity::class.java)
                .putExtra("bookId", "1001")
            val activity = Robolectric.buildActivity(ReadBookActivity::class.java, intent).setup().visible().get()
            val end = System.currentTimeMillis() + 10_000
            // A non-null ReadBook.msg means the book is still loading; both conditions are polled
            // for up to 10 seconds.
            while ((ReadBook.msg != null || ReadBook.curTextChapter == null) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            // The book opens on its cover, so one turn moves onto chapter text before the start is
            // read.
            activity.binding.readView.fillPage(io.legado.app.ui.book.read.page.entities.PageDirection.NEXT)
            // The chapter position where page durPageIndex begins; the stored startLocation must
            // equal it.
            val start = ReadBook.curTextChapter!!.getReadLength(ReadBook.durPageIndex)

            // Run inside runBlocking with that scope as its argument, so the insert finishes
            // before the query below.
            runBlocking { AddBookmarkAtPageStart(activity, ReadBook.book!!, start).invoke(this) }

            appDb.openHelper.readableDatabase.query(
                "SELECT chapterNumber, startLocation, noteType FROM bookmarks WHERE bookId = ?", arrayOf("1001")
            ).use {
                assertEquals(1, it.count)
                it.moveToFirst()
                assertEquals(ReadBook.durChapterIndex, it.getInt(0))
                assertEquals(start, it.getInt(1))
                assertEquals(1, it.getInt(2))
            }
            assertNotNull(ReadBook.curTextChapter!!.getPage(ReadBook.durPageIndex)!!.pageBookmark)
        } finally {
            appDb.clearAllTables()
            server.stop()
        }
    }
}
