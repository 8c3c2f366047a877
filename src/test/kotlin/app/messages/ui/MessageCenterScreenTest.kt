package app.messages.ui

import androidx.lifecycle.ViewModelProvider
import app.testing.AppRun
import cn.belvolix.DuKuApplication
import cn.belvolix.viewmodel.message.MessageUnreadViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

// The message center in the running app: a new user's unread system messages and book broadcasts;
// opening the system list marks it read, "全部已读" the rest, and the home top bar's unread dot goes;
// a message in a list opens its page.
@RunWith(RobolectricTestRunner::class)
@Config(application = DuKuApplication::class)
class MessageCenterScreenTest {

    @Test
    fun readingMessagesClearsTheUnreadBadge() {
        val app = AppRun("13800001234")
        try {
            // the count the home top bar's dot shows (the dot has no text): data.json's 2 system messages and 2 broadcast books
            val unread = ViewModelProvider(app.activity)[MessageUnreadViewModel::class.java]
            app.settleUntil { unread.unreadState.value.unreadCount > 0 }
            assertEquals(4, unread.unreadState.value.unreadCount)
            app.go("Message")
            var shown = app.textsWhen("系统消息", "书友传达室")
            assertTrue(shown.toString(), shown.containsAll(listOf("消息", "全部已读", "系统消息", "春日共读活动开始了", "书友传达室", "晚安故事")))
            assertEquals(shown.toString(), 2, shown.count { it == "2" })
            // the system list, newest first; opening it marks the system messages read
            app.tap("系统消息")
            shown = app.textsWhen("欢迎来到读书小站")
            assertEquals(shown.toString(), "messageList/{title}/{type}", app.route())
            assertTrue(shown.toString(), shown.containsAll(listOf("系统消息", "春日共读活动开始了", "欢迎来到读书小站")))
            app.back()
            app.settleUntil { app.start.screenTexts(app.activity).count { it == "2" } == 1 }
            assertEquals(1, app.start.screenTexts(app.activity).count { it == "2" })
            app.tap("全部已读")
            app.settleUntil { "2" !in app.start.screenTexts(app.activity) }
            // the same two summaries, none unread, and no row for the feedback summary the stand-in doesn't send
            shown = app.start.screenTexts(app.activity)
            assertTrue(shown.toString(), shown.containsAll(listOf("系统消息", "春日共读活动开始了", "书友传达室", "晚安故事")))
            assertFalse(shown.toString(), "2" in shown || "订阅通知" in shown)
            app.back()
            app.settleUntil { unread.unreadState.value.unreadCount == 0 }
            assertEquals("home", app.route())
            assertEquals(0, unread.unreadState.value.unreadCount)
        } finally {
            app.close()
        }
    }

    /**
     * With a feedback sent, 留言回复 opens that feedback's page, and 系统消息 still opens its own list;
     * a system message opens its web page (web/1/…: a system message names no book); a book
     * broadcast opens the book's archive.
     */
    @Test
    fun aMessageOpensItsPage() {
        val app = AppRun("13800001292")
        try {
            app.go("FeedbackSubmit")
            app.textsWhen("我要留言")
            app.type("目录页太挤")
            app.tap("提交")
            app.settleUntil { ShadowToast.getTextOfLatestToast() == "提交成功" }
            app.go("Message")
            app.textsWhen("留言回复")
            app.tap("留言回复")
            var shown = app.textsWhen("我的留言", "目录页太挤")
            assertEquals(shown.toString(), "feedbackDetail/{feedbackId}", app.route())
            app.back()
            app.textsWhen("系统消息")
            assertEquals("Message", app.route())
            app.tap("系统消息")
            shown = app.textsWhen("春日共读活动开始了", "欢迎来到读书小站")
            assertEquals(shown.toString(), "messageList/{title}/{type}", app.route())
            assertEquals("1", app.activity.navController!!.currentBackStackEntry?.arguments?.get("type").toString())
            app.tap("春日共读活动开始了")
            app.settleUntil { app.route() == "web/{type}/{url}?from={from}" }
            assertEquals("web/{type}/{url}?from={from}", app.route())
            assertEquals("1", app.activity.navController!!.currentBackStackEntry?.arguments?.get("type").toString())
            app.back()
            app.back()
            app.textsWhen("书友传达室")
            app.tap("书友传达室")
            app.textsWhen("晚安故事")
            app.tap("晚安故事")
            shown = app.textsWhen("书籍档案", "晚安故事", "白鹭")
            assertEquals("BookArchive/{bookId}", app.route())
            assertEquals("2002", app.activity.navController!!.currentBackStackEntry?.arguments?.getString("bookId"))
            assertTrue(shown.toString(), shown.containsAll(listOf("书籍档案", "晚安故事", "白鹭")))
        } finally {
            app.close()
        }
    }
}
