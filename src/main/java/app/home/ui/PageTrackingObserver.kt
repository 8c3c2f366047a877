/*
 * Calls PageViewTracker.start for the HOME analytics page on resume and PageViewTracker.stop on
 * pause, ignoring every other lifecycle event. As a single object without fields, it keeps no
 * per-owner state.
 */
package app.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.belvolix.tracker.PageViewTracker
import io.legado.app.data.entities.AnalyticsPage

/** Starts the home page view tracking on resume and stops it on pause. */
object PageTrackingObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                PageViewTracker.start(AnalyticsPage.HOME.pageId, AnalyticsPage.HOME.pageName)
            }
            Lifecycle.Event.ON_PAUSE -> {
                // stop takes only the page id, which is the same HOME id passed to start.
                PageViewTracker.stop(AnalyticsPage.HOME.pageId)
            }
            else -> Unit
        }
    }
}
