package app.me

import androidx.datastore.preferences.core.stringPreferencesKey
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.testing.AppRun
import cn.belvolix.DuKuApplication
import io.legado.app.data.appDb
import io.legado.app.data.entities.Book
import io.legado.app.data.entities.BookProgress
import io.legado.app.data.entities.CollectBody
import io.legado.app.data.entities.CreateOrderBody
import io.legado.app.data.entities.NoteContent
import io.legado.app.data.entities.NotesBody
import io.legado.app.data.entities.SourceContent
import io.legado.app.help.AppWebDav
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    /**
     * My notes (the latest, and per book) from the me tab, where the box under a note in 篇目's edit
     * mode ticks it and 返回 goes back to the tab (leaving the edit mode first), and a book's notes, where a picked note is deleted.
     */
    @Test
    fun notesShowTickAndAPickedOneIsDeleted() {
        val app = AppRun("13800001262")
        try {
            app.addNote()
            app.tap("me")
            app.tap("我的笔记")
            app.assertShows("我的笔记", "最新", "篇目", "好句")
            fun boxes() = app.start.semanticsNodes(app.activity).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            // the title bar's box turns the edit mode on
            boxes().first().config[SemanticsActions.OnClick].action?.invoke()
            app.tap("篇目")
            app.settleUntil { boxes().size > 1 }
            boxes().last().config[SemanticsActions.OnClick].action?.invoke()
            app.settleUntil { boxes().last().config[SemanticsProperties.ToggleableState] == ToggleableState.On }
            assertEquals(ToggleableState.On, boxes().last().config[SemanticsProperties.ToggleableState])
            assertNull(shadowOf(app.activity).nextStartedActivity)
            // 返回 leaves the edit mode, then the screen
            app.tap("返回")
            app.tap("返回")
            app.assertShows("我的收藏", "我的下载")
            assertFalse(app.start.screenTexts(app.activity).toString(), "篇目" in app.start.screenTexts(app.activity))

            app.go("BookNote/1001")
            // a type-3 note shows quoted, over its source; the header names the book
            app.assertShows("山间来信", "\u201c好句\u201d")
            app.deletePicked("\u201c好句\u201d")
            assertEquals(0, runBlocking { app.api.getPersonalNotePage("1001", 1, 20) }.body()?.data?.list?.size)
        } finally {
            app.close()
        }
    }

    /** 我的下载: a book the reader downloaded, picked in the edit mode, is deleted with its file. */
    @Test
    fun aPickedDownloadIsDeleted() {
        val app = AppRun("13800001264")
        try {
            val file = File(app.activity.filesDir, "1001.txt").apply { writeText("山里的邮差") }
            runBlocking(Dispatchers.IO) { AppWebDav.downloadToLocal(Book(bookUrl = file.path, name = "山间来信", bookId = "1001", state = 1)) }
            app.tap("me")
            app.tap("我的下载")
            app.assertShows("我的下载", "山间来信")
            app.deletePicked("山间来信")
            assertFalse(file.exists())
            assertTrue(runBlocking(Dispatchers.IO) { appDb.bookDao.all }.isEmpty())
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

    /**
     * Editing the profile: the rows show; a picked avatar is uploaded through the OSS path to the stand-in;
     * the gender picked on its page shows; the new nickname, avatar and gender are posted when the page
     * is left, and the Me tab shows the name.
     */
    @Test
    fun newNicknameAndAvatarArePostedOnLeaving() {
        val app = AppRun("13800001239")
        try {
            app.go("UserCenter")
            app.assertShows("编辑个人资料", "头像", "昵称", "性别", "签名", "生日")
            app.type("山间读者")
            // the avatar row opens the picker; the system picker answers with a file
            val before = UserSession.userInfo?.avatar
            app.tap("头像")
            val pick = shadowOf(app.activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            val face = File(app.activity.cacheDir, "face.png").apply { writeBytes("my face".toByteArray()) }
            shadowOf(app.activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(face)))
            app.settleUntil { UserSession.userInfo?.avatar != before }
            // 性别 opens the picker; 男 comes back to the page, which shows it
            app.tap("性别")
            app.textsWhen("女")
            app.tap("男")
            app.assertShows("编辑个人资料", "性别", "男")
            app.tap("返回")
            fun name() = runBlocking { app.api.getUserInfo().body()?.data?.userName }
            app.settleUntil { name() == "山间读者" }
            assertEquals("山间读者", name())
            assertEquals(1, runBlocking { app.api.getUserInfo().body()?.data?.sex })
            val avatar = runBlocking { app.api.getUserInfo().body()?.data?.avatar }.orEmpty()
            assertEquals(avatar, "my face", URL(if (avatar.startsWith("http")) avatar else app.server.baseUrl() + avatar).readText())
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

    /**
     * Settings' pages: 关于墨页, 用户协议 and 隐私协议 open the config's links in the web page (their
     * texts from the stand-in); five quick taps on the version label open the about page (BackgroundDoor).
     */
    @Test
    fun settingsRowsOpenAboutAgreementPrivacyAndTheVersionTheAboutPage() {
        val app = AppRun("13800001238")
        try {
            app.go("Setting")
            for ((row, page) in listOf("关于墨页" to "关于我们", "用户协议" to "用户协议", "隐私协议" to "隐私政策")) {
                app.assertShows(row)
                app.tap(row)
                fun loaded() = app.start.views(app.activity.window.decorView).filterIsInstance<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl }
                app.settleUntil { loaded() != null }
                assertTrue(app.route().toString(), app.route()!!.startsWith("web/"))
                assertTrue(loaded(), URL(loaded()).readText().contains(page))
                app.back()
            }
            // the label shows the config's appVersion, sent as the app's 2.2.1
            app.assertShows("2.2.1")
            // a second passes first: the count restarts a second after the screen shows (or after a tap)
            app.start.settle()
            val label = app.start.semanticsNodes(app.activity).last { n -> app.start.names(n) == listOf("2.2.1") && n.config.contains(SemanticsActions.OnClick) }
            repeat(5) { label.config[SemanticsActions.OnClick].action?.invoke() }
            app.settleUntil { app.route() == "BackgroundDoor" }
            assertEquals("BackgroundDoor", app.route())
            app.assertShows("Version", "v2.2.1", "打包时间")
        } finally {
            app.close()
        }
    }
}
