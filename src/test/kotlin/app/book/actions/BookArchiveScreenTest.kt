package app.book.actions

import app.testing.AppRun
import cn.belvolix.DuKuApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The book archive (BookArchive/{bookId}) in the running app: the book's detail loads from the
// backend stand-in, and "标为已读" marks the book read there.
@RunWith(RobolectricTestRunner::class)
@Config(application = DuKuApplication::class)
class BookArchiveScreenTest {

    @Test
    fun archiveShowsTheBookAndMarksItRead() {
        val app = AppRun("13800001238")
        try {
            app.go("BookArchive/1001")
            // data.json: 山间来信, subtitle 一位邮差的四季, with its summary
            val expected = listOf("山间来信", "一位邮差的四季", "山里的邮差每天走三十里路，把信送到每一户人家。", "标为已读")
            val shown = app.textsWhen(*expected.toTypedArray())
            assertTrue(shown.toString(), shown.containsAll(expected))
            app.tap("标为已读")
            fun readStatus() = runBlocking { app.api.getBookInfoDetail("1001", false, true, false).body()?.data?.readStatus }
            app.settleUntil { readStatus() == 1 }
            assertEquals(1, readStatus())
        } finally {
            app.close()
        }
    }
}
