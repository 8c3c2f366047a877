package app.home

import android.app.Application
import app.testing.ScreenHarness
import cn.belvolix.viewmodel.discover.DiscoverViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The discover page against the backend stand-in: on entry it loads the discovery books.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiscoverScreenTest {
    private val harness = ScreenHarness()

    @After
    fun stop() = harness.close()

    @Test
    fun entryLoadsTheDiscoveryBooks() {
        val model = DiscoverViewModel(harness.service)
        harness.show { DiscoverScreen({}, model) }
        // data.json's first book leads the discovery page.
        val end = System.currentTimeMillis() + 30_000
        while (model.uiState.value.list == null && System.currentTimeMillis() < end) harness.textsWhen(listOf("发现"))
        assertEquals("山间来信", model.uiState.value.list?.firstOrNull()?.title)
    }
}
