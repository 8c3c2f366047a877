package app.book.sync

import android.app.Application
import android.os.Looper
import app.testing.ScreenHarness
import cn.belvolix.viewmodel.me.SettingViewModel
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import session.UserSession

// The settings screen: its rows and the measured cache size show, and its logout button signs the
// user out on the backend stand-in and hands on to login.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingScreenTest {

    @Test
    fun settingsShowCacheAndLogOut() {
        val screen = ScreenHarness()
        try {
            screen.signIn("13800001237")
            var loginShown = false
            val model = SettingViewModel(screen.service)
            screen.show { SettingScreen({}, {}, {}, {}, { loginShown = true }, {}, {}, model) }
            val texts = screen.textsWhen(listOf("系统设置", "清除缓存", "注销账号", "退出登录"))
            val end = System.currentTimeMillis() + 30_000
            var cache = texts
            while (System.currentTimeMillis() < end && cache.none { it.endsWith("KB") || it.endsWith("MB") }) cache = screen.textsWhen(emptyList())
            assertTrue(cache.toString(), cache.any { it.endsWith("B") })

            screen.click("退出登录")
            while (System.currentTimeMillis() < end && !loginShown) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertTrue(loginShown)
            assertNull(UserSession.token)
        } finally {
            UserSession.userId = null
            UserSession.userInfo = null
            screen.close()
        }
    }
}
