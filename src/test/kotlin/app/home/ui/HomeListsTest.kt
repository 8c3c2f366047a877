package app.home.ui

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.lifecycleScope
import app.testing.ScreenHarness
import cn.belvolix.data.Book
import cn.belvolix.viewmodel.home.HomeViewModel
import cn.belvolix.viewmodel.home.VideoViewModel
import com.google.gson.Gson
import io.legado.app.InitManager
import io.legado.app.share.img.BookShareImgActivity
import kotlinx.coroutines.launch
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
import app.testing.end

// The listen tab, the home's offline cache and a book's share against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeListsTest {
    private val harness = ScreenHarness()

    @After
    fun stop() {
        InitManager.instance.bookInterfaceImpl = null
        harness.close()
    }

    @Test
    fun listenTabShowsHotTabTagsAndSections() {
        val model = VideoViewModel(harness.service)
        harness.show { VideoScreen(LazyListState(), {}, {}, { _, _, _, _ -> }, model = model) }
        // data.json: the tags make the "热门" tab; 小说 is the first section, holding 山间来信.
        val wanted = listOf("热门", "治愈", "小说", "山间来信")
        val shown = harness.textsWhen(wanted)
        assertTrue(shown.toString(), shown.containsAll(wanted))
    }

    @Test
    fun homeOfflineShowsTheCachedSections() {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val online = HomeViewModel(app, harness.service)
        val end = System.currentTimeMillis() + 30_000
        while (online.uiState.value.homeData == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // No network: the home data comes from the cache the online load wrote.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val offline = HomeViewModel(app, harness.service)
        assertTrue(online.uiState.value.homeData != null)
        assertEquals(online.uiState.value.homeData, offline.state.value.homeData)
    }

    @Test
    fun shareBookOpensTheShareImage() {
        InitManager.instance.bookInterfaceImpl = harness.service
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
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
        assertEquals("山间来信", shared?.name)
        controller.end()
    }
}
