package app.book.sync

import android.app.Application
import app.testing.ScreenHarness
import cn.belvolix.viewmodel.me.BookNoteViewModel
import io.legado.app.data.entities.NoteContent
import io.legado.app.data.entities.NotesBody
import io.legado.app.data.entities.SourceContent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A book's notes against the backend stand-in: the book and its note show; picked and deleted, the note
// leaves the server.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookNoteScreenTest {
    private val harness = ScreenHarness()

    @After
    fun stop() = harness.close()

    @Test
    fun aBooksNoteShowsAndIsDeleted() {
        harness.signIn("13800001262")
        runBlocking {
            harness.api.addOrEditNotes(NotesBody("1001", 0, 0, 4, 0, 0, 1, null, 3, NoteContent(text = "好句"), SourceContent(text = "山里的邮差")))
        }
        harness.show { NoteComposables.NoteScreen("1001", {}, BookNoteViewModel(harness.service)) }
        // A type-3 note shows quoted, over its source; the header names the book (data.json's 1001).
        harness.textsWhen(listOf("山间来信", "\u201c好句\u201d"))
        harness.click("Edit")
        harness.textsWhen(listOf("删除(0)"))
        harness.click("\u201c好句\u201d")
        harness.textsWhen(listOf("删除(1)"))
        harness.click("删除(1)")
        harness.textsWhen(listOf("删除(0)"))
        assertEquals(0, runBlocking { harness.api.getPersonalNotePage("1001", 1, 20) }.body()?.data?.list?.size)
    }
}
