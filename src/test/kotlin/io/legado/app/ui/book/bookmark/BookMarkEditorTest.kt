package io.legado.app.ui.book.bookmark

import android.app.Application
import android.content.Intent
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.api.ReadingApi
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.data.LoginBody
import cn.belvolix.data.VerifyCodeBody
import cn.belvolix.net.AppNetworkConfig
import io.legado.app.InitManager
import io.legado.app.R
import io.legado.app.data.appDb
import io.legado.app.data.entities.Bookmark
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import session.UserSession
import splitties.init.injectAsAppCtx
import stubs.backend.BackendServer

// The note editor (BookMarkActivity) started as the reader's "write a note" starts it: the text
// typed, "不公开" picked in its visibility popup, then published to the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookMarkEditorTest {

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
            api.sendVerifyCode(VerifyCodeBody("login", "13800004321"))
            UserSession.token = api.login(LoginBody("login", "13800004321", server.smsCode("13800004321"))).body()?.data?.token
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
    fun aNoteWrittenInTheEditorIsPublishedWithTheChosenVisibility() {
        val note = Bookmark(bookId = "1001", noteType = 3, sourceContentText = "引文")
        val intent = Intent(app, BookMarkActivity::class.java).putExtra("bookMark", note as Parcelable)
        val activity = Robolectric.buildActivity(BookMarkActivity::class.java, intent).setup().visible().get()
        ShadowLooper.idleMainLooper()
        activity.binding.etContent.setText("好句子")

        activity.binding.llVisibility.performClick()
        val list = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("不公开", activity.binding.tvVisibility.text.toString())

        activity.binding.titleBar.ok.performClick()
        val stored = { appDb.openHelper.readableDatabase.query(
            "SELECT allowDisplayed FROM bookmarks WHERE bookId = ? AND noteContentText = ?", arrayOf("1001", "好句子")
        ) }
        val end = System.currentTimeMillis() + 10_000
        while (stored().use { it.count == 0 } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        stored().use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }
}
