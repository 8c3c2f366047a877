package app.ui

import android.app.Application
import app.testing.ScreenHarness
import cn.belvolix.viewmodel.home.TagViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The tag screen against the backend stand-in: on entry it searches the tag and lists its books.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TagScreenTest {
    private val harness = ScreenHarness()

    @After
    fun stop() = harness.close()

    @Test
    fun entrySearchesTheTag() {
        val model = TagViewModel(harness.service)
        harness.show { TagScreen("治愈", {}, {}, {}, model) }
        val end = System.currentTimeMillis() + 30_000
        while (model.uiState.value.books.isEmpty() && System.currentTimeMillis() < end) harness.textsWhen(emptyList())
        // data.json tags three books 治愈.
        assertEquals(setOf("山间来信", "旧城散记", "晚安故事"), model.uiState.value.books.map { it.title }.toSet())
    }
}
