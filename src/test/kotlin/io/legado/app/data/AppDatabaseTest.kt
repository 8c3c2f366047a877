package io.legado.app.data

import android.app.Application
import androidx.room.Room
import io.legado.app.data.entities.Bookmark
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    @Test
    fun bookCommentsAreSweptAfterDownload() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        val dao = db.bookmarkDao
        dao.insert(
            Bookmark(noteId = "n1", bookId = "b1", noteType = 4, noteContentImageUrlList = "a,b", ext = 1),
            Bookmark(noteId = "n2", bookId = "b1", noteType = 4, ext = 1),
            Bookmark(noteId = "n3", bookId = "b1", noteType = 3, ext = 1),
        )
        assertEquals(listOf("n1", "n2"), dao.getByBookComment("b1").map { it.noteId }.sorted())
        assertEquals("a,b", dao.getByBookComment("b1").first { it.noteId == "n1" }.noteContentImageUrlList)

        // AppWebDav.downloadBookNote: mark all 0, re-insert what the server still has with 1, sweep the 0s
        dao.updateFieldIfExists(0, "b1")
        dao.insert(Bookmark(noteId = "n1", bookId = "b1", noteType = 4, ext = 1))
        dao.deleteByFieldValue(0, "b1")
        assertEquals(listOf("n1"), dao.getByBookComment("b1").map { it.noteId })
        db.close()
    }
}
