package io.legado.app.ui.book.bookmark

import android.app.Application
import android.os.Looper
import app.api.ReadingApi
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.data.LoginBody
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.net.AppNetworkConfig
import io.legado.app.InitManager
import io.legado.app.data.appDb
import io.legado.app.data.entities.Bookmark
import io.legado.app.help.AppWebDav
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession
import splitties.init.injectAsAppCtx
import stubs.backend.BackendServer

// Notes and comments against the backend stand-in, for a user signed in by SMS code: the note
// editor's save, and a reply in a note's comment list.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoteAndCommentTest {

    private lateinit var server: BackendServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        app.injectAsAppCtx()
        val api = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app)))
            .create(ReadingApi::class.java)
        runBlocking {
            api.sendVerifyCode(VerifyCodeBody("login", "13800001234"))
            UserSession.token = api.login(LoginBody("login", "13800001234", server.smsCode("13800001234"))).body()?.data?.token
        }
        InitManager.getInstance().bookInterfaceImpl = null
        InitManager.getInstance().init(app)
    }

    @After
    fun stop() {
        UserSession.token = null
        System.clearProperty("backend.url")
        server.stop()
    }

    @Test
    fun savingANoteStoresItOnTheServerAndTheDevice() {
        val model = BookMarkViewModel(app)
        model.saveBookmark(Bookmark(bookId = "1001", noteType = 3, sourceContentText = "引文"), emptyList(), "好句子", 1)
        val stored = { appDb.openHelper.readableDatabase.query(
            "SELECT noteType, allowDisplayed FROM bookmarks WHERE bookId = ? AND noteContentText = ?", arrayOf("1001", "好句子")
        ) }
        val end = System.currentTimeMillis() + 10_000
        while (stored().use { it.count == 0 } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        stored().use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(3, it.getInt(0))
            assertEquals(1, it.getInt(1))
        }
    }

    @Test
    fun aReplyShowsInTheNotesCommentList() = runBlocking {
        val note = AppWebDav.addOrEditNotes(Bookmark(bookId = "1001", noteType = 3, noteContentText = "笔记"))!!
        val model = CommentViewModel(app)
        val list = model.submitBookCommentTask("写得好", note.noteId, null, null, "0")
        assertEquals(listOf("写得好"), list.map { it.content })
        assertEquals(list, model.loadCommentListCoroutine(note.noteId, null))
    }
}
