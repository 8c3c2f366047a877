/*
 * Once both the delay and data flags are true, decides whether the splash shows an ad or skips
 * ahead, allowing at most 10 ad displays per day. The daily count is kept in the ad_display_prefs
 * preferences beside the last date, and a stored date other than today resets it to 0. Results go
 * out only through the states: adShown when an ad is shown, skipAd when there is no ad or the cap
 * is reached.
 */
package app.startup

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.splash.SplashUiState
import app.ui.common.UiUtils

/**
 * 延迟结束且数据加载完成后，决定显示广告还是直接跳转（每日最多显示 10 次）。
 */
fun adDisplay(
    context: Context,
    delayCompleted: MutableState<Boolean>,
    dataLoaded: MutableState<Boolean>,
    configState: State<*>,
    adShown: MutableState<Boolean>,
    skipAd: MutableState<Boolean>,
) {
    val debugTag = "---------->"
    Log.i(debugTag, "isDelayCompleted:${delayCompleted.value} isDataLoaded:${dataLoaded.value}")

    // Returns until both flags are true, so only a call that sees both set goes on.
    if (!delayCompleted.value || !dataLoaded.value) return

    // 延迟完成且数据已加载，检查是否有广告
    val config = (configState.value as SplashUiState).configData
    val adUrl = config?.ad_url
    // An ad needs a config with a non-null, non-empty ad_url; otherwise skipAd is set.
    val isAdAvailable = config != null && adUrl?.isNotEmpty() == true
    if (isAdAvailable) {
        // 获取今日已显示广告次数
        val sharedPreferences = context.getSharedPreferences("ad_display_prefs", Context.MODE_PRIVATE)
        val currentDate = UiUtils.getCurrentDateString()
        
        // 检查日期，如果是新的一天则重置计数
        val lastDate = sharedPreferences.getString("ad_last_date", "")
        // A missing stored date also differs from today, so the first run takes the reset branch.
        if (lastDate != currentDate) {
            // 新的一天，重置计数
            context.getSharedPreferences("ad_display_prefs", Context.MODE_PRIVATE).edit()
                .putInt("ad_display_count", 0)
                .putString("ad_last_date", currentDate)
                .apply()
        } else {
            // 同一天，检查次数限制
            val currentCount = sharedPreferences.getInt("ad_display_count", 0)
            // A stored count of 10 returns before adShown is set; 9 passes and is raised to 10
            // below.
            if (currentCount >= 10) {
                // 今日已达到10次，直接跳转，不显示广告
                skipAd.value = true
                Log.i(debugTag, "广告已达每日上限(10次)，直接跳转")
                return
            }
        }
        // 有广告，显示广告
        adShown.value = true
        
        // 记录广告显示次数
        val prefs = context.getSharedPreferences("ad_display_prefs", Context.MODE_PRIVATE)
        val today = UiUtils.getCurrentDateString()
        val lastDt = prefs.getString("ad_last_date", "")
            if (lastDt != today) {
                // 新的一天，重置计数
                context.getSharedPreferences("ad_display_prefs", Context.MODE_PRIVATE).edit()
                    .putInt("ad_display_count", 0)
                    .putString("ad_last_date", today)
                    .apply()
        }
        // The count is read after any reset, so the first display on a new day records 1.
        val currentCount = prefs.getInt("ad_display_count", 0)
            // 增加计数
            prefs.edit()
                .putInt("ad_display_count", currentCount + 1)
                .putString("ad_last_date", today)
                .apply()
        
        // 计算剩余次数
        val finalPrefs = context.getSharedPreferences("ad_display_prefs", Context.MODE_PRIVATE)
        val todayDate = UiUtils.getCurrentDateString()
        // The logged remaining count is 10 minus today's count, floored at 0; a count of 4 gives
        // 6.
        val finalCount = if (finalPrefs.getString("ad_last_date", "") == todayDate) {
            val finalCurrentCount = finalPrefs.getInt("ad_display_count", 0)
            val remaining = 10 - finalCurrentCount
            if (remaining >= 0) remaining else 0
        } else {
            10
        }
        Log.i(debugTag, "显示广告，今日剩余次数: $finalCount")
    } else {
        // 没有广告，直接跳转
        skipAd.value = true
        Log.i(debugTag, "没有广告，直接跳转")
    }
}
