package app.home.ui

import android.app.Application
import androidx.compose.runtime.currentComposer
import app.testing.ScreenHarness
import cn.belvolix.viewmodel.home.SpecialViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The special-topic page (Special/{id}) composed with its view model against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpecialScreenTest {
    private val harness = ScreenHarness()

    @After
    fun close() = harness.close()

    @Test
    fun theTopicsBooksShow() {
        val model = SpecialViewModel(harness.service)
        harness.show { SpecialScreens.SpecialScreen("101", "专题", "小说", {}, {}, {}, {}, model, currentComposer, 0, 0) }
        // data.json: category 101 (小说) holds 山间来信 and 河流的尽头
        val expected = listOf("专题", "山间来信", "河流的尽头")
        val shown = harness.textsWhen(expected)
        assertTrue(shown.toString(), shown.containsAll(expected))
    }
}
