/*
 * Signs a user in against a local BackendServer before each test, then drives the note editor's
 * view model and activity, the comment view model and the Room database to check that notes reach
 * the server and the device, and that comments can be added, listed and deleted. Set-up order
 * matters: the server starts first, its URL is published in the backend.url property, the app
 * context is injected, and only then is a ReadingApi client built to request an SMS code and log
 * in. The token is stored in UserSession before InitManager is initialised again. Saves complete
 * on later looper turns, so results are polled with the main looper idled. stop resets the shared
 * session, the reader's user id, every table and the property, so no test sees another's data.
 */
package io.legado.app.ui.book.bookmark

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Parcelable
import android.view.View
import app.testing.end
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
import io.legado.app.model.ReadBook
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession
import splitties.init.injectAsAppCtx
import stubs.backend.BackendServer
import java.io.File
import java.net.URL

// Notes and comments against the backend stand-in, for a user signed in by SMS code: the note
// editor's save and its pictures, and a reply in a note's comment list and its delete.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoteAndCommentTest {

    /**
     * Created for each test in signIn and stopped in stop; its baseUrl and smsCode feed the login
     * and the picture check.
     */
    private lateinit var server: BackendServer
    /**
     * Read through RuntimeEnvironment on every access, so it always refers to the Application of
     * the running Robolectric test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // The server must be running before its baseUrl is published, because everything built
        // after this point finds the backend through that property.
        server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        app.injectAsAppCtx()
        // A separate client used only to obtain a login token; it goes through the app's
        // NetworkInterceptor like the app's own calls.
        val api = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app)))
            .create(ReadingApi::class.java)
        runBlocking {
            // A code must be requested before login can succeed.
            api.sendVerifyCode(VerifyCodeBody("login", "13800001234"))
            // smsCode reads back the code the server issued for this number, so no real SMS is
            // needed; if the response has no body or data, the token stays null and the tests run
            // signed out.
            UserSession.token = api.login(LoginBody("login", "13800001234", server.smsCode("13800001234"))).body()?.data?.token
        }
        // Clearing bookInterfaceImpl before init makes InitManager build its backend client again
        // for this test's server instead of keeping one from an earlier test.
        InitManager.getInstance().bookInterfaceImpl = null
        InitManager.getInstance().init(app)
    }

    /**
     * Polls the condition for up to 10 seconds, idling the main looper between checks so posted
     * work runs; on timeout it returns silently, and the caller's next assertion reports the
     * failure.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun stop() {
        // The token and ReadBook.userId live in singletons that outlive this test instance, so
        // they are reset by hand.
        UserSession.token = null
        ReadBook.userId = ""
        // Empties every table so rows saved by one test never satisfy another test's queries.
        appDb.clearAllTables()
        System.clearProperty("backend.url")
        server.stop()
    }

    @Test
    fun savingANoteStoresItOnTheServerAndTheDevice() {
        val model = BookMarkViewModel(app)
        // No pictures are passed. The stored row is expected to come back with noteType 3 and
        // allowDisplayed 1.
        model.saveBookmark(Bookmark(bookId = "1001", noteType = 3, sourceContentText = "引文"), emptyList(), "好句子", 1)
        // A lambda, so each probe opens a fresh cursor. The row is found by book id and note text.
        val stored = { appDb.openHelper.readableDatabase.query(
            "SELECT noteType, allowDisplayed FROM bookmarks WHERE bookId = ? AND noteContentText = ?", arrayOf("1001", "好句子")
        ) }
        val end = System.currentTimeMillis() + 10_000
        // Each probe cursor is closed by use; the save gets up to 10 seconds, with the main looper
        // idled so its callbacks run.
        while (stored().use { it.count == 0 } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        stored().use {
            // Exactly one matching row must exist. Column 0 is noteType and column 1 is
            // allowDisplayed, in the order of the SELECT.
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(3, it.getInt(0))
            assertEquals(1, it.getInt(1))
        }
    }

    @Test
    fun aReplyShowsInTheNotesCommentListUntilDeleted() = runBlocking {
        // The note is created through AppWebDav directly, so it has a server id before anyone
        // comments on it; the !! fails the test if addOrEditNotes returns null.
        val note = AppWebDav.addOrEditNotes(Bookmark(bookId = "1001", noteType = 3, noteContentText = "笔记"))!!
        val model = CommentViewModel(app)
        // The submit hands back the note's comment list after posting, so the new reply must be
        // its only entry.
        val list = model.submitBookCommentTask("写得好", note.noteId, null, null, "0")
        assertEquals(listOf("写得好"), list.map { it.content })
        // A fresh load of the same note's comments must equal the list the submit returned.
        assertEquals(list, model.loadCommentListCoroutine(note.noteId, null))
        // The delete's result must equal that one-item list; only the reload after it shows the
        // reply gone.
        assertEquals(list, model.deleteCommentResult(list.single()))
        assertEquals(0, model.loadCommentListCoroutine(note.noteId, null).size)
    }

    @Test
    fun onlyTheOfficialAccountAddsPicturesToANoteThroughOss() {
        // The cast makes putExtra take its Parcelable overload under the key bookMark.
        val intent = Intent(app, BookMarkActivity::class.java)
            .putExtra("bookMark", Bookmark(bookId = "1001", noteType = 3, sourceContentText = "引文") as Parcelable)
        // the reader keeps the user it was opened for in ReadBook.userId
        fun open(userId: String) = Robolectric.buildActivity(BookMarkActivity::class.java, intent).also {
            // Set before setup, so the activity sees this user from its first lifecycle callback;
            // each call opens a new activity from the same intent.
            ReadBook.userId = userId
            it.setup()
            // Waits until the view model has loaded bookmarks before the layout is inspected.
            waitFor { it.get().viewModel.bookmarks.value != null }
        }
        // For user 100001 the add-picture button must be hidden; that activity is ended before the
        // second one is built.
        open("100001").also { assertEquals(View.GONE, it.get().binding.ivAddImage.visibility) }.end()

        val controller = open("10000001")
        val activity = controller.get()
        assertEquals(View.VISIBLE, activity.binding.ivAddImage.visibility)
        // The click must start an activity for result. The test answers that request itself, with
        // a three-byte file in the cache directory as the picked picture.
        activity.binding.ivAddImage.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        val picture = File(app.cacheDir, "picked.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // receiveResult takes the picker's own intent so the result reaches the request the
        // activity made.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // A visible rvImages shows the picture was accepted before the note is saved.
        assertEquals(View.VISIBLE, activity.binding.rvImages.visibility)
        activity.binding.etContent.setText("配图")
        activity.binding.titleBar.ok.performClick()
        // Looked up in chapter 0 of book 1001 and matched by the new text, polled until the save
        // lands.
        val saved = { appDb.bookmarkDao.getByChapter("1001", 0).firstOrNull { it.noteContentText == "配图" } }
        waitFor { saved() != null }
        // noteContentImageUrlList holds the uploaded picture's key, which must start with img/3/;
        // fetching baseUrl plus that key must return exactly the bytes written, 1, 2, 3.
        val key = saved()!!.noteContentImageUrlList!!
        assertTrue(key, key.startsWith("img/3/"))
        assertEquals(listOf<Byte>(1, 2, 3), URL(server.baseUrl() + key).readBytes().toList())
        controller.end()
    }

    /** An existing note that isn't public, opened and published again, stays not public. */
    @Test
    fun aPrivateNotePublishedAgainStaysPrivate() {
        // Created on the server with allowDisplayed 0; the bookmark that comes back is what the
        // editor is opened with.
        val note = runBlocking { AppWebDav.addOrEditNotes(Bookmark(bookId = "1001", noteType = 3, noteContentText = "私密", allowDisplayed = 0))!! }
        val intent = Intent(app, BookMarkActivity::class.java).putExtra("bookMark", note as Parcelable)
        val controller = Robolectric.buildActivity(BookMarkActivity::class.java, intent).setup()
        waitFor { controller.get().viewModel.bookmarks.value != null }
        controller.get().binding.etContent.setText("私密改")
        controller.get().binding.titleBar.ok.performClick()
        // The edited copy is found by its new text, and its allowDisplayed must still be 0.
        val saved = { appDb.bookmarkDao.getByChapter("1001", 0).firstOrNull { it.noteContentText == "私密改" } }
        waitFor { saved() != null }
        assertEquals(0, saved()!!.allowDisplayed)
        controller.end()
    }
}
