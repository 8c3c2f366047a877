package cn.belvolix.viewmodel.search

import android.app.Application
import android.os.Looper
import androidx.startup.InitializationProvider
import app.api.ReadingApi
import app.book.impl.BookInterfaceImpl
import app.book.impl.NetworkInterceptor
import app.search.ui.SearchTab
import cn.belvolix.base.network.NetworkFactory
import cn.belvolix.data.Book
import cn.belvolix.net.AppNetworkConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer

// Searching book titles by keyword against the backend stand-in, through the paged list.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {

    @Test
    fun titleSearchFindsTheBook() {
        val server = BackendServer(0).start()
        System.setProperty("backend.url", server.baseUrl())
        try {
            val app = RuntimeEnvironment.getApplication()
            // the manifest's startup provider gives splitties its appCtx (the search history's database)
            Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.belvolix.androidx-startup")
            val api = NetworkFactory.createRetrofit(AppNetworkConfig(), listOf(NetworkInterceptor(app)))
                .create(ReadingApi::class.java)
            val model = SearchViewModel(BookInterfaceImpl(api))
            model.request("山间", SearchTab.TITLE)
            val end = System.currentTimeMillis() + 10_000
            while (!model.uiState.value.requestFinish && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(listOf("山间来信"), model.uiState.value.list?.map { (it as Book).title })
        } finally {
            System.clearProperty("backend.url")
            server.stop()
        }
    }
}
