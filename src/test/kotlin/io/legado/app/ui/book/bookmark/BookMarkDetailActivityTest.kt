/*
 * Runs a note's detail page end to end against a local BackendServer. The test signs in by SMS
 * code to get a token, initialises InitManager and creates a note through AppWebDav. It then opens
 * BookMarkDetailActivity for that note, likes it, and follows share to MarkShareImgActivity. With
 * the share prefixes from the app config in place, the poster is drawn to a file and saved through
 * a shadowed content resolver that captures the bytes. waitFor polls the UI between steps. The
 * finally block resets the session, InitManager, appDb and backend.url so that later tests don't
 * inherit them.
 */
package io.legado.app.ui.book.bookmark

import android.app.Application
import android.content.ContentUris
import android.content.Intent
import android.provider.MediaStore
import app.api.ReadingApi
import app.book.impl.NetworkInterceptor
import app.testing.end
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.data.LoginBody
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.net.AppNetworkConfig
import io.legado.app.InitManager
import io.legado.app.data.appDb
import io.legado.app.data.entities.Bookmark
import io.legado.app.data.entities.share.Mark
import io.legado.app.help.AppWebDav
import io.legado.app.share.img.MarkShareImgActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import session.UserSession
import splitties.init.injectAsAppCtx
import stubs.backend.BackendServer

// A note's detail page, opened the way the notes sheet opens it (extra "noteId"), for a reader
// signed in on the backend stand-in: the note shows, a like counts, share opens the note's poster,
// which is drawn (with the note's link as a QR code) and saved to the gallery.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookMarkDetailActivityTest {

    /**
     * Polls for up to 10 s, running queued main-looper work and sleeping 20 ms between checks. It
     * returns quietly on timeout, leaving the assertion that follows to report the failure.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun showsLikesAndSharesANote() {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        try {
            // Registers the application as splitties' app context before the network and database
            // code runs.
            app.injectAsAppCtx()
            val api = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app))).create(ReadingApi::class.java)
            runBlocking {
                api.sendVerifyCode(VerifyCodeBody("login", "13800009876"))
                // The server supplies the code it sent to this number. The returned token is kept
                // in UserSession and stays null if the body or its data is missing.
                UserSession.token = api.login(LoginBody("login", "13800009876", server.smsCode("13800009876"))).body()?.data?.token
            }
            InitManager.getInstance().bookInterfaceImpl = null
            InitManager.getInstance().init(app)
            // !! fails the test if the backend did not return the saved note with its noteId.
            val note = runBlocking { AppWebDav.addOrEditNotes(Bookmark(bookId = "1001", noteType = 3, noteContentText = "好句子")) }!!

            val intent = Intent(app, BookMarkDetailActivity::class.java).putExtra("noteId", note.noteId)
            val activity = Robolectric.buildActivity(BookMarkDetailActivity::class.java, intent).setup().get()
            // The note loads after the activity starts, so its text is polled before it is
            // asserted.
            waitFor { activity.binding.tvContent.text.toString() == "好句子" }
            assertEquals("好句子", activity.binding.tvContent.text.toString())

            activity.binding.cvLike.performClick()
            waitFor { activity.binding.tvContentLike.text.toString() == "1" }
            assertEquals("1", activity.binding.tvContentLike.text.toString())

            activity.binding.titleBar.getShare().performClick()
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(MarkShareImgActivity::class.java.name, started.component!!.className)
            // The class-typed getParcelableExtra overload exists only from API 33, so the
            // deprecated one is used.
            @Suppress("DEPRECATION")
            assertEquals("好句子", (started.getParcelableExtra<Mark>("mark"))!!.noteContentText)

            // the share links come from the app config, as at the app's start
            val config = runBlocking { api.getAllConfigInfo("") }.body()!!.data!!
            InitManager.getInstance().initInfo(UserSession.token ?: "", config.bookSharePrefix, config.articleSharePrefix, config.note_share_prefix)
            val poster = Robolectric.buildActivity(MarkShareImgActivity::class.java, started).setup()
            waitFor { poster.get().posterPath != null }
            assertTrue(java.io.File(poster.get().posterPath!!).length() > 0)

            // save: one JPEG in the gallery's Pictures (Robolectric has no media provider: the test takes the bytes)
            val resolver = shadowOf(poster.get().contentResolver)
            // With the counter at 0, the next insert's uri gets id 1. That is the uri whose output
            // stream is registered below, so the saved bytes land in gallery.
            resolver.setNextDatabaseIdForInserts(0)
            val gallery = ByteArrayOutputStream()
            resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery)
            poster.get().binding.d.d.performClick()
            waitFor { ShadowToast.getTextOfLatestToast() == "保存成功" }
            // single() also checks that exactly one row was inserted.
            assertEquals("image/jpeg", resolver.insertStatements.single().contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
            assertTrue(gallery.size() > 0)
            poster.end()
        } finally {
            UserSession.token = null
            InitManager.getInstance().initInfo("", null, null, null)
            // appDb is process-wide, so its tables are emptied for the tests that follow.
            appDb.clearAllTables()
            System.clearProperty("backend.url")
            server.stop()
        }
    }
}
