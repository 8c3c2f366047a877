/*
 * Starts page-view tracking for the audio page whenever an observed lifecycle resumes and stops it
 * on pause; every other lifecycle event is ignored.
 */
package app.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.belvolix.tracker.PageViewTracker
import io.legado.app.data.entities.AnalyticsPage

object AudioPageTracker : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // The object is stateless, so one instance can observe several owners; each resume
            // restarts tracking under the same page id.
            Lifecycle.Event.ON_RESUME -> PageViewTracker.start(
                AnalyticsPage.AUDIO.pageId,
                AnalyticsPage.AUDIO.pageName
            )

            Lifecycle.Event.ON_PAUSE -> PageViewTracker.stop(
                AnalyticsPage.AUDIO.pageId
            )

            else -> {}
        }
    }
}
