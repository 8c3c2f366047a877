package app.home

import android.app.Application
import app.testing.ScreenHarness
import cn.belvolix.viewmodel.discover.DiscoverViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The discover page against the backend stand-in: its carousel shows the discovery books.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverScreenTest {
    private val harness = ScreenHarness()

    @After
    fun stop() = harness.close()

    @Test
    fun carouselShowsTheDiscoveryBooks() {
        val model = DiscoverViewModel(harness.service)
        harness.show { DiscoverScreen({}, model) }
        val shown = harness.textsWhen(listOf("发现", "河流的尽头"))
        val titles = model.uiState.value.list.orEmpty().map { it.title }
        assertTrue(shown.toString(), titles.any { it in shown })
    }
}
