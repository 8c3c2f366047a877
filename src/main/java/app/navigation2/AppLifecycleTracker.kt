/*
 * Counts the Activities that are currently started, so the app's visibility as a whole can be
 * reported to EventTracker. The first start from a count of zero reports foreground. The stop that
 * brings the count back to zero reports background. The other callbacks do nothing.
 */
package app.navigation2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import cn.belvolix.tracker.EventTracker

/**
 * Application 级别的 Activity 生命周期追踪
 *
 * 使用 onActivityStarted / onActivityStopped：
 * - Started: 有任意 Activity 进入前台 → EventTracker.onAppForeground()
 * - Stopped: 所有 Activity 都不可见 → EventTracker.onAppBackground()
 */
class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {

    var startedCount = 0

    override fun onActivityStarted(activity: Activity) {
        // The check comes before the increment, so foreground is reported only on the change from
        // 0 to 1.
        if (startedCount == 0) {
            EventTracker.onAppForeground()
        }
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // The decrement comes before the check, so background is reported only when the last
        // started Activity stops.
        startedCount--
        if (startedCount == 0) {
            EventTracker.onAppBackground()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
