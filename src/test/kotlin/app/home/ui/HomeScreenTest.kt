package app.home.ui

import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import app.testing.AppRun
import app.testing.end
import cn.belvolix.DuKuApplication
import io.legado.app.share.img.BookShareImgActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

// The home, read and listen tabs and the pages home leads to, in the running app against the backend
// stand-in (data.json): the screens' texts.
@RunWith(RobolectricTestRunner::class)
@Config(application = DuKuApplication::class)
class HomeScreenTest {

    private fun AppRun.assertShows(vararg expected: String) = textsWhen(*expected).let { assertTrue(it.toString(), it.containsAll(expected.toList())) }

    /** Home: the quote, then the first section, 小说, with its two books; offline, a new home shows the same from the cache. */
    @Test
    fun homeShowsSectionsAndQuoteOfflineFromTheCache() {
        val app = AppRun("13800001281")
        try {
            app.assertShows("小说", "山间来信", "河流的尽头")
            // the quote card leads: its book, one of data.json's quotes' (1001, 1003, 1004)
            val shown = app.start.screenTexts(app.activity)
            assertTrue(shown.toString(), shown.first() in listOf("山间来信", "旧城散记", "长安十二时"))
            val cm = app.activity.getSystemService(ConnectivityManager::class.java)!!
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
            app.go("home")
            app.assertShows("小说", "山间来信", "河流的尽头")
        } finally {
            app.close()
        }
    }

    /** Read tab: 全部 joins the four categories' books; 小说 opens its topic page, holding two on one page, under its image (no URL text). */
    @Test
    fun readTabPagesTheCategories() {
        val app = AppRun("13800001282")
        try {
            app.tap("read")
            app.assertShows("全部", "小说", "散文", "历史", "有声", "山间来信")
            app.tap("小说")
            app.settleUntil { "旧城散记" !in app.start.screenTexts(app.activity) }
            app.assertShows("山间来信", "河流的尽头")
            // the last page is in: no loading footer asks for more
            val shown = app.start.screenTexts(app.activity)
            assertFalse(shown.toString(), "旧城散记" in shown || "加载中…" in shown)
            assertFalse(shown.toString(), shown.any { "/files/covers/" in it })
        } finally {
            app.close()
        }
    }

    /** Listen tab: the tags make the 热门 tab; 小说 is the first section, holding 山间来信. */
    @Test
    fun listenTabShowsHotTabTagsAndSections() {
        val app = AppRun("13800001283")
        try {
            app.tap("video")
            app.assertShows("热门", "治愈", "小说", "山间来信")
        } finally {
            app.close()
        }
    }

    /** A special topic (category 101), a tag (治愈), the editor picks (category 102) and the discover page. */
    @Test
    fun topicTagPicksAndDiscoverListTheirBooks() {
        val app = AppRun("13800001284")
        try {
            app.go("Special/101?title=专题&imgUrl=")
            app.assertShows("专题", "山间来信", "河流的尽头")
            app.go("tag/治愈")
            app.assertShows("山间来信", "旧城散记", "晚安故事")
            app.go("editorRecommendationList/102/编辑推荐")
            app.assertShows("编辑推荐", "旧城散记", "读书的三种方式")
            app.go("Discover")
            app.assertShows("发现", "山间来信")
        } finally {
            app.close()
        }
    }

    /** Sharing a book (the 分享 of a book on its author's page) opens the share image with the book's poster: its name and author. */
    @Test
    fun shareBookOpensTheShareImage() {
        val app = AppRun("13800001285")
        try {
            app.go("authorBooks/9001?authorName=林溪&authorAvatar=")
            app.assertShows("山间来信", "旧城散记", "读书的三种方式")
            app.tap("分享")
            var started = shadowOf(app.activity).nextStartedActivity
            app.settleUntil { started != null || shadowOf(app.activity).nextStartedActivity.also { started = it } != null }
            assertEquals(BookShareImgActivity::class.java.name, started?.component?.className)
            assertEquals("读书的三种方式", started!!.getParcelableExtra<io.legado.app.data.entities.share.Book>("book")?.name)
            // the share image shows the poster, drawn from a poster view that holds the book's name and author
            val share = Robolectric.buildActivity(BookShareImgActivity::class.java, started).setup()
            try {
                app.settleUntil { share.get().posterPath != null }
                assertNotNull(share.get().binding.posterImage.drawable)
                val poster = BookShareImgActivity::class.java.getDeclaredField("posterView").apply { isAccessible = true }.get(share.get()) as View
                val texts = app.start.views(poster).filterIsInstance<TextView>().map { it.text.toString() }
                assertTrue(texts.toString(), texts.containsAll(listOf("读书的三种方式", "作者 林溪")))
            } finally {
                share.end()
            }
        } finally {
            app.close()
        }
    }

    /** A home section's title opens its category results (CategoryActivity), the categories found by that name. */
    @Test
    fun aSectionOpensItsCategoryResults() {
        val app = AppRun("13800001289")
        try {
            app.assertShows("小说", "山间来信")
            app.tap("小说")
            val started = shadowOf(app.activity).nextStartedActivity
            assertEquals(CategoryActivity::class.java.name, started?.component?.className)
            val results = Robolectric.buildActivity(CategoryActivity::class.java, started).setup()
            try {
                app.settleUntil { app.start.screenTexts(results.get()).size >= 2 }
                // the title, then the one category the stand-in finds for 小说
                assertEquals(listOf("小说", "小说"), app.start.screenTexts(results.get()))
            } finally {
                results.end()
            }
        } finally {
            app.close()
        }
    }
}
