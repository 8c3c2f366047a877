package app.search.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.testing.AppRun
import cn.belvolix.DuKuApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Search in the running app against the backend stand-in: a keyword over book titles, then the
// searched word in the history until cleared.
@RunWith(RobolectricTestRunner::class)
@Config(application = DuKuApplication::class)
class SearchScreensTest {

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
}
