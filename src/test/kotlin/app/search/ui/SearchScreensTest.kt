package app.search.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.testing.AppRun
import cn.belvolix.DuKuApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Search in the running app against the backend stand-in: a keyword over book titles, then the
// searched word in the history until cleared; the hot terms; an author and a category found, each
// leading to its books.
@RunWith(RobolectricTestRunner::class)
@Config(application = DuKuApplication::class)
class SearchScreensTest {

    /** Types [word] into the search field and sends it with the keyboard's search action. */
    private fun AppRun.search(word: String) {
        type(word)
        start.semanticsNodes(activity).first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
            .config[SemanticsActions.OnImeAction].action?.invoke()
        textsWhen("作者", "栏目")
    }

    @Test
    fun aTitleSearchFindsTheBookAndStaysInTheHistoryUntilCleared() {
        val app = AppRun("13800001286")
        try {
            app.go("Search")
            app.type("山间")
            // the keyboard's search action
            app.start.semanticsNodes(app.activity).first { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
                .config[SemanticsActions.OnImeAction].action?.invoke()
            app.textsWhen("标题")
            app.tap("标题")
            var shown = app.textsWhen("标题", "山间来信")
            assertTrue(shown.toString(), "山间来信" in shown && "河流的尽头" !in shown)
            app.go("Search")
            shown = app.textsWhen("搜索历史", "山间")
            assertTrue(shown.toString(), shown.containsAll(listOf("搜索历史", "山间")))
            app.tap("清除")
            app.settleUntil { "山间" !in app.start.screenTexts(app.activity) }
            assertFalse("山间" in app.start.screenTexts(app.activity))
        } finally {
            app.close()
        }
    }

    /** The hot terms (data.json's searchSuggest) under 搜搜看; the 作者 tab finds 林溪, whose row opens the author's books. */
    @Test
    fun hotTermsShowAndAnAuthorLeadsToTheirBooks() {
        val app = AppRun("13800001287")
        try {
            app.go("Search")
            var shown = app.textsWhen("搜搜看", "山间来信", "悬疑", "长安")
            assertTrue(shown.toString(), shown.containsAll(listOf("搜搜看", "山间来信", "悬疑", "长安")))
            app.search("林溪")
            app.tap("作者")
            shown = app.textsWhen("林溪", "《山间来信》《旧城散记》《读书的三种方式》")
            assertTrue(shown.toString(), "《山间来信》《旧城散记》《读书的三种方式》" in shown)
            app.tap("林溪")
            shown = app.textsWhen("山间来信", "旧城散记", "读书的三种方式")
            assertTrue(app.route().toString(), app.route()!!.startsWith("authorBooks/"))
            assertTrue(shown.toString(), shown.containsAll(listOf("山间来信", "旧城散记", "读书的三种方式")) && "河流的尽头" !in shown)
        } finally {
            app.close()
        }
    }

    /**
     * The category 散文 (category 102) found: the card on the 更多 page of 全部's 栏目 section, then the 栏目
     * tab's card, each opens its list of books; the card shows no count the search doesn't give.
     */
    @Test
    fun aCategoryLeadsToItsBooks() {
        val app = AppRun("13800001288")
        try {
            app.go("Search")
            app.search("散文")
            // 全部's first section is 栏目: its 更多
            app.start.semanticsNodes(app.activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && app.start.names(it) == listOf("更多") }
                .config[SemanticsActions.OnClick].action?.invoke()
            app.settleUntil { app.route() == "searchCategoryList/{query}" }
            assertEquals(app.start.screenTexts(app.activity).toString(), "searchCategoryList/{query}", app.route())
            // the title, then the card once the categories arrive
            app.settleUntil { app.start.screenTexts(app.activity).count { it == "散文" } == 2 }
            var shown = app.start.screenTexts(app.activity)
            assertFalse(shown.toString(), shown.any { it.endsWith("本") })
            for (tab in listOf(null, "栏目")) {
                if (tab != null) {
                    app.back()
                    app.back()
                    app.tap(tab)
                    app.textsWhen("散文")
                }
                app.tap("散文")
                shown = app.textsWhen("旧城散记", "读书的三种方式")
                assertTrue(app.route().toString(), app.route()!!.startsWith("video/"))
                assertTrue(shown.toString(), shown.containsAll(listOf("旧城散记", "读书的三种方式")) && "山间来信" !in shown)
            }
        } finally {
            app.close()
        }
    }
}
