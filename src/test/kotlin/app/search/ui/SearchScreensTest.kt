package app.search.ui

import android.app.Application
import app.testing.ScreenHarness
import cn.belvolix.viewmodel.search.AuthorBooksViewModel
import cn.belvolix.viewmodel.search.SearchCategoryListViewModel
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

// The search page's history, the category results and the author page, composed with their view models against
// the backend stand-in.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchScreensTest {
    private val harness = ScreenHarness()

    @After
    fun close() = harness.close()

    @Test
    fun authorPageListsTheAuthorsBooks() {
        val model = AuthorBooksViewModel(harness.service)
        harness.show { AuthorScreen("9001", "林溪", null, {}, {}, model) }
        // data.json: 林溪 (9001) wrote 山间来信, 旧城散记 and 读书的三种方式
        val expected = listOf("林溪", "山间来信", "旧城散记")
        val shown = harness.textsWhen(expected)
        assertTrue(shown.toString(), shown.containsAll(expected))
        assertTrue(shown.toString(), shown.any { it.startsWith("共有《") && it.endsWith("等3个作品") })
    }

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

    @Test
    fun categoryResultsShowTheMatchingCategories() {
        val model = SearchCategoryListViewModel(harness.service)
        harness.show { SearchScreen("散文", {}, { _, _, _, _ -> }, model) }
        // data.json: 散文 (随笔与散文) is the one match; its card counts its books
        val end = System.currentTimeMillis() + 30_000
        var shown = harness.textsWhen(emptyList())
        while (shown.none { it.endsWith("本") } && System.currentTimeMillis() < end) shown = harness.textsWhen(emptyList())
        assertTrue(shown.toString(), shown.count { it == "散文" } == 2 && shown.any { it.endsWith("本") })
    }
}
