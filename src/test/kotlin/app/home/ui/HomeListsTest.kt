package app.home.ui

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import app.api.ReadingApi
import app.book.impl.BookInterfaceImpl
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.data.Book
import cn.belvolix.net.AppNetworkConfig
import cn.belvolix.viewmodel.home.EditorRecommendationListViewModel
import cn.belvolix.viewmodel.home.HomeViewModel
import cn.belvolix.viewmodel.home.VideoListViewModel
import cn.belvolix.viewmodel.home.VideoViewModel
import com.google.gson.Gson
import io.legado.app.InitManager
import io.legado.app.share.img.BookShareImgActivity
import kotlinx.coroutines.launch
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

// The listen tab, a sub-category list, the editor picks, the home's offline cache and a book's share
// against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeListsTest {
    private val server = BackendServer(0).start()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private val service: BookInterfaceImpl by lazy {
        System.setProperty("backend.url", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        BookInterfaceImpl(NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app)))
            .create(ReadingApi::class.java))
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    /** Composes [content] and waits up to 30 s until every one of [wanted] shows; returns the texts. */
    private fun show(wanted: List<String>, content: @Composable () -> Unit): List<String> {
        val view = ComposeView(activity)
        view.setContent(content)
        activity.setContentView(view)
        val end = System.currentTimeMillis() + 30_000
        var shown = emptyList<String>()
        while (System.currentTimeMillis() < end && !shown.containsAll(wanted)) {
            // The clock moves on too, so the frames that recompose the answer come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
            shown = texts((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        }
        return shown
    }

    @After
    fun stop() {
        System.clearProperty("backend.url")
        InitManager.instance.bookInterfaceImpl = null
        server.stop()
    }

    @Test
    fun listenTabShowsHotTabTagsAndSections() {
        val model = VideoViewModel(service)
        // data.json: the tags make the "热门" tab; 小说 is the first section, holding 山间来信.
        val wanted = listOf("热门", "治愈", "小说", "山间来信")
        val shown = show(wanted) { VideoScreen(LazyListState(), {}, {}, { _, _, _, _ -> }, model = model) }
        assertTrue(shown.toString(), shown.containsAll(wanted))
    }

    @Test
    fun subCategoryListShowsItsBooksAndStopsPaging() {
        val model = VideoListViewModel(service)
        // Category 104 (有声) holds two books: one page, after which no more is asked for.
        val wanted = listOf("有声", "听的书", "河流的尽头（有声版）", "晚安故事")
        val shown = show(wanted) { showVideoList("104", null, "有声", "听的书", {}, {}, {}, {}, model) }
        assertTrue(shown.toString(), shown.containsAll(wanted))
        assertEquals(false, model.state.value.loadMore)
    }

    @Test
    fun editorPicksShowTheCategoryBooks() {
        val model = EditorRecommendationListViewModel(service)
        val wanted = listOf("编辑推荐", "山间来信", "河流的尽头")
        val shown = show(wanted) {
            com.bumptech.glide.c_2.b("101", "编辑推荐", {}, {}, {}, model, currentComposer, 0, 0)
        }
        assertTrue(shown.toString(), shown.containsAll(wanted))
    }

    @Test
    fun homeOfflineShowsTheCachedSections() {
        val online = HomeViewModel(RuntimeEnvironment.getApplication(), service)
        val end = System.currentTimeMillis() + 30_000
        while (online.uiState.value.homeData == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // No network: the home data comes from the cache the online load wrote.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val offline = HomeViewModel(RuntimeEnvironment.getApplication(), service)
        assertEquals(online.uiState.value.homeData, offline.state.value.homeData)
    }

    @Test
    fun shareBookOpensTheShareImage() {
        InitManager.instance.bookInterfaceImpl = service
        val book = Gson().fromJson("""{"bookIdStr":"1001","contentType":1}""", Book::class.java)
        activity.lifecycleScope.launch { BookShareLauncher(book, activity)(this) }
        val end = System.currentTimeMillis() + 30_000
        var started = shadowOf(activity).nextStartedActivity
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(BookShareImgActivity::class.java.name, started?.component?.className)
        val shared = started!!.getParcelableExtra<io.legado.app.data.entities.share.Book>("book")
        assertTrue(shared.toString(), shared.toString().contains("山间来信"))
    }
}
