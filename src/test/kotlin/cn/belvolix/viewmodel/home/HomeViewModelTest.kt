package cn.belvolix.viewmodel.home

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.api.ReadingApi
import app.book.impl.BookInterfaceImpl
import app.book.impl.NetworkInterceptor
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.net.AppNetworkConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer

// The home tab (banners and quote) and the read tab (category tabs, then the books of the first
// one, paged), loaded from the backend stand-in by their view models.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    private lateinit var server: BackendServer
    private lateinit var service: BookInterfaceImpl

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Before
    fun start() {
        server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        service = BookInterfaceImpl(NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app)))
            .create(ReadingApi::class.java))
    }

    @After
    fun stop() {
        System.clearProperty("backend.url")
        server.stop()
    }

    @Test
    fun homeLoadsBannersAndQuote() {
        // online: the active network has internet, validated
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val model = HomeViewModel(RuntimeEnvironment.getApplication(), service)
        waitFor { model.uiState.value.homeData != null && model.uiState.value.quoteInfo != null }
        // data.json has three banners
        assertEquals(3, model.uiState.value.homeData?.bannerList?.size)
        assertNotNull(model.uiState.value.quoteInfo?.title)
    }

    @Test
    fun readTabLoadsCategoriesThenPagesBooks() {
        val model = ReadViewModel(service)
        waitFor { model.uiState.value.items != null }
        val tabs = model.uiState.value.categoryData?.latestTabList!!
        // "全部" first, joining the four categories' ids
        assertEquals("全部" to "101,102,103,104", tabs[0].name to tabs[0].id)
        assertEquals(7, model.uiState.value.items?.size)
        assertTrue(model.uiState.value.noMoreData)
        // one category: 小说 holds two books
        model.loadCategoryBooks("101", null, "1", null, null)
        waitFor { model.uiState.value.items?.size == 2 }
        assertEquals(2, model.uiState.value.items?.size)
    }
}
