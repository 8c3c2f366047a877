package app.me

import androidx.datastore.preferences.core.stringPreferencesKey
import app.testing.AppRun
import cn.belvolix.DuKuApplication
import io.legado.app.data.entities.BookProgress
import io.legado.app.data.entities.CollectBody
import io.legado.app.data.entities.CreateOrderBody
import io.legado.app.data.entities.NoteContent
import io.legado.app.data.entities.NotesBody
import io.legado.app.data.entities.SourceContent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.PreferenceStore
import session.UserSession

// The Me tab's pages and the settings in the running app against the backend stand-in (data.json's
// book 1001 is 山间来信, 1002 河流的尽头): the screens' texts, and what their actions leave on the stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = DuKuApplication::class)
class MeScreensTest {

    private fun AppRun.assertShows(vararg expected: String) = textsWhen(*expected).let { assertTrue(it.toString(), it.containsAll(expected.toList())) }

    private fun AppRun.addNote() = runBlocking {
        api.addOrEditNotes(NotesBody("1001", 0, 0, 4, 0, 0, 1, null, 3, NoteContent(text = "好句"), SourceContent(text = "山里的邮差")))
    }

    /** Picks [item] in the list's edit mode and deletes it. */
    private fun AppRun.deletePicked(item: String) {
        tap("Edit")
        assertShows("删除(0)")
        tap(item)
        assertShows("删除(1)")
        tap("删除(1)")
        settleUntil { item !in start.screenTexts(activity) }
    }

    @Test
    fun aPickedFavouriteIsDeleted() {
        val app = AppRun("13800001261")
        try {
            runBlocking { app.api.collect(CollectBody("1001", 1)) }
            app.tap("me")
            app.tap("我的收藏")
            app.assertShows("山间来信")
            app.deletePicked("山间来信")
            assertFalse("山间来信" in app.start.screenTexts(app.activity))
            assertEquals(0, runBlocking { app.api.getFavoritePage(1, 20) }.body()?.data?.list?.size)
        } finally {
            app.close()
        }
    }

    /** My notes (the latest, and per book) and a book's notes, where a picked note is deleted. */
    @Test
    fun notesShowAndAPickedOneIsDeleted() {
        val app = AppRun("13800001262")
        try {
            app.addNote()
            app.go("Note")
            app.assertShows("我的笔记", "最新", "好句")
            app.go("BookNote/1001")
            // a type-3 note shows quoted, over its source; the header names the book
            app.assertShows("山间来信", "\u201c好句\u201d")
            app.deletePicked("\u201c好句\u201d")
            assertEquals(0, runBlocking { app.api.getPersonalNotePage("1001", 1, 20) }.body()?.data?.list?.size)
        } finally {
            app.close()
        }
    }

    /** The reading-progress list (书接上回) and the purchased list (我的已购). */
    @Test
    fun progressAndPurchasedListsShowTheBooks() {
        val app = AppRun("13800001251")
        try {
            runBlocking { app.api.uploadBookProgress(BookProgress(bookId = "1001", bookIdStr = "1001", progress = 45.6f)) }
            // no WeChat here: the test pays its own order for book 1002
            val order = runBlocking { app.api.createOrder(CreateOrderBody(1, 2, "1002", "")).body()!!.data!!.orderCode!! }
            assertTrue(app.server.markPaid(order))
            app.go("Progress")
            app.assertShows("书接上回", "山间来信", "当前读到45.6%")
            app.back()
            app.tap("me")
            app.tap("我的已购")
            app.assertShows("我的已购", "河流的尽头")
        } finally {
            app.close()
        }
    }

    /** Editing the profile: the rows show; a new nickname is posted when the page is left, and the Me tab shows it. */
    @Test
    fun newNicknameIsPostedOnLeaving() {
        val app = AppRun("13800001239")
        try {
            app.go("UserCenter")
            app.assertShows("编辑个人资料", "头像", "昵称", "性别", "签名", "生日")
            app.type("山间读者")
            app.tap("返回")
            fun name() = runBlocking { app.api.getUserInfo().body()?.data?.userName }
            app.settleUntil { name() == "山间读者" }
            assertEquals("山间读者", name())
            assertEquals("home", app.route())
            app.tap("me")
            app.assertShows("山间读者")
        } finally {
            app.close()
        }
    }

    /** Settings: the rows and the measured cache size; logging out signs out on the stand-in, clears the session and the stored token, and opens login. */
    @Test
    fun settingsShowCacheAndLogOut() {
        val app = AppRun("13800001237")
        try {
            app.go("Setting")
            app.assertShows("系统设置", "清除缓存", "注销账号", "退出登录")
            app.settleUntil { app.start.screenTexts(app.activity).any { it.endsWith("KB") || it.endsWith("MB") } }
            assertTrue(app.start.screenTexts(app.activity).toString(), app.start.screenTexts(app.activity).any { it.endsWith("B") })
            app.tap("退出登录")
            app.settleUntil { app.route() == "Phone" }
            assertEquals("Phone", app.route())
            assertNull(UserSession.token)
            assertNull(UserSession.userInfo)
            assertEquals("", PreferenceStore.readValue(PreferenceStore.dataStore(app.activity), stringPreferencesKey("token")))
        } finally {
            app.close()
        }
    }
}
