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

// The message center in the running app: a new user's unread system messages and book broadcasts;
// opening the system list marks it read, "全部已读" the rest, and the home top bar's unread dot goes.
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
            assertFalse("2" in app.start.screenTexts(app.activity))
            app.back()
            app.settleUntil { unread.unreadState.value.unreadCount == 0 }
            assertEquals("home", app.route())
            assertEquals(0, unread.unreadState.value.unreadCount)
        } finally {
            app.close()
        }
    }
}
