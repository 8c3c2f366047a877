package app.home.ui

import android.app.Application
import androidx.compose.runtime.currentComposer
import app.testing.ScreenHarness
import cn.belvolix.viewmodel.home.EditorRecommendationListViewModel
import com.bumptech.glide.c_2
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The editor-picks page (glide c_2.b) composed with its view model against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditorPicksTest {
    private val harness = ScreenHarness()

    @After
    fun close() = harness.close()

    @Test
    fun editorPicksListTheCategorysBooks() {
        val model = EditorRecommendationListViewModel(harness.service)
        harness.show { c_2.b("102", "编辑推荐", {}, null, null, model, currentComposer, 0, 0) }
        // data.json: category 102 (散文) holds 旧城散记 and 读书的三种方式
        val expected = listOf("编辑推荐", "旧城散记", "读书的三种方式")
        val shown = harness.textsWhen(expected)
        assertTrue(shown.toString(), shown.containsAll(expected))
    }
}
