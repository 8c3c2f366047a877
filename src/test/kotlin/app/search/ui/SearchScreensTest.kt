package app.search.ui

import android.app.Application
import app.testing.ScreenHarness
import cn.belvolix.viewmodel.search.SearchViewModel
import androidx.startup.InitializationProvider
import org.junit.After
import org.robolectric.Robolectric
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The search page's history, composed with its view model against the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchScreensTest {
    private val harness = ScreenHarness()

    @After
    fun close() = harness.close()

    @Test
    fun searchedWordsShowInTheHistoryUntilCleared() {
        // the manifest's startup provider gives splitties its appCtx (the search history's database)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.belvolix.androidx-startup")
        val searched = SearchViewModel(harness.service)
        searched.search("河流")
        val model = SearchViewModel(harness.service)
        harness.show { SearchScreen({}, {}, {}, { _, _, _, _ -> }, null, model) }
        val shown = harness.textsWhen(listOf("搜索历史", "河流"))
        assertTrue(shown.toString(), shown.containsAll(listOf("搜索历史", "河流")))
        harness.click("清除")
        val end = System.currentTimeMillis() + 30_000
        while ("河流" in harness.textsWhen(emptyList()) && System.currentTimeMillis() < end) Thread.sleep(20)
        assertFalse("河流" in harness.textsWhen(emptyList()))
    }
}
