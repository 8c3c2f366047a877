/*
 * Drives the splash's two rule functions directly with hand-built inputs rather than a running
 * screen. The status check gets accounts parsed from minimal JSON and callbacks that record what
 * it does. The ad check gets a seeded ad_display_prefs store and state holders that it sets.
 */
package app.startup

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import org.robolectric.RuntimeEnvironment
import app.splash.SplashUiState
import app.ui.common.UiUtils
import cn.belvolix.data.AllConfigData
import cn.belvolix.data.UserInfo
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash's rules: the account status check and the ad's daily cap of 10. */
@RunWith(RobolectricTestRunner::class)
class SplashRulesTest {

    @Test
    fun bannedOrDeletedAccountIsStoppedAndActiveOneProceeds() {
        val shown = mutableListOf<String>()
        var proceeded = 0
        // Order matters because the messages are compared as a list: status 0 must give 被删除 before
        // status 2 gives 被封禁, and only status 1 may call the proceed callback.
        for (status in listOf(0, 2, 1)) {
            val user = Gson().fromJson("""{"status":$status}""", UserInfo::class.java)
            goToPageByUserInfo(user, { proceeded++ }, { shown += it }, {}) {}
        }
        assertEquals(listOf("被删除", "被封禁"), shown)
        assertEquals(1, proceeded)
    }

    @Test
    fun adShowsAtMostTenTimesADay() {
        val context = RuntimeEnvironment.getApplication()
        val config = Gson().fromJson("""{"ad_url":"https://ad/1.png"}""", AllConfigData::class.java)
        val state = mutableStateOf(SplashUiState(false, null, config))
        val prefs = context.getSharedPreferences("ad_display_prefs", Context.MODE_PRIVATE)
        // Today's date with a count of 9 leaves exactly one showing under the cap of 10.
        prefs.edit().putString("ad_last_date", UiUtils.getCurrentDateString()).putInt("ad_display_count", 9).commit()
        val shown = mutableStateOf(false)
        val skip = mutableStateOf(false)
        adDisplay(context, mutableStateOf(true), mutableStateOf(true), state, shown, skip)
        assertTrue(shown.value)
        assertEquals(10, prefs.getInt("ad_display_count", 0))
        shown.value = false
        // This second call finds the count at 10, so it leaves the ad hidden and sets skip
        // instead.
        adDisplay(context, mutableStateOf(true), mutableStateOf(true), state, shown, skip)
        assertFalse(shown.value)
        assertTrue(skip.value)
    }
}
