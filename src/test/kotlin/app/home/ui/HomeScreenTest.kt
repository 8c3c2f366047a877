package app.home.ui

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import app.api.ReadingApi
import app.book.impl.BookInterfaceImpl
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.net.AppNetworkConfig
import cn.belvolix.viewmodel.home.HomeViewModel
import org.junit.After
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
import app.testing.end

// The home tab composed with HomeViewModel against the backend stand-in: its first section and books show.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeScreenTest {
    private val server = BackendServer(0).start()

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    @After
    fun stop() {
        System.clearProperty("backend.url")
        server.stop()
    }

    @Test
    fun homeTabShowsSectionsAndBooks() {
        System.setProperty("backend.url", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val service = BookInterfaceImpl(NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app)))
            .create(ReadingApi::class.java))
        val model = HomeViewModel(app, service)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val view = ComposeView(activity)
        view.setContent {
            HomeScreen(rememberNavController(), LazyListState(), LazyListState(), LazyListState(), { _, _ -> }, {}, {}, model = model)
        }
        activity.setContentView(view)
        val end = System.currentTimeMillis() + 30_000
        var shown = emptyList<String>()
        while (System.currentTimeMillis() < end && "小说" !in shown) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            shown = texts((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        }
        // data.json: the first section, 小说, holds 山间来信 and 河流的尽头 (later sections lie below the screen)
        assertTrue(shown.toString(), shown.containsAll(listOf("小说", "山间来信", "河流的尽头")))
        controller.end()
    }
}
