package app.book.sync

import android.app.Application
import androidx.navigation.compose.rememberNavController
import app.testing.ScreenHarness
import cn.belvolix.viewmodel.me.NoteViewModel
import io.legado.app.data.entities.BookNote
import io.legado.app.data.entities.BookNotes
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

// My notes against the backend stand-in: opening the screen loads both tabs, the per-book summaries and the
// notes one by one.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoteScreenTest {
    private val harness = ScreenHarness()

    @After
    fun stop() = harness.close()

    @Test
    fun openingLoadsBothTabs() {
        harness.signIn("13800001263")
        runBlocking {
            harness.api.addOrEditNotes(NotesBody("1001", 0, 0, 4, 0, 0, 1, null, 3, NoteContent(text = "好句"), SourceContent(text = "山里的邮差")))
        }
        val model = NoteViewModel(harness.service)
        harness.show { NoteScreen(rememberNavController(), {}, {}, model) }
        val end = System.currentTimeMillis() + 30_000
        while ((model.state.value.noteList == null || model.state.value.noteBookList == null) && System.currentTimeMillis() < end) {
            harness.textsWhen(listOf("最新"))
        }
        // data.json's book 1001 is 山间来信.
        assertEquals(listOf("山间来信" to 1), model.state.value.noteBookList?.map { (it as BookNote).bookTitle to it.noteCount })
        assertEquals(listOf("好句"), model.state.value.noteList?.map { (it as BookNotes).noteContent?.text })
    }
}
