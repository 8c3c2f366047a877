/*
 * Tracks views of the READ analytics page from lifecycle events: ON_RESUME starts tracking with
 * its page id and name, ON_PAUSE stops it by id, and all other events are ignored. Being an
 * object, one instance can observe several lifecycles.
 */
package app.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.belvolix.tracker.PageViewTracker
import io.legado.app.data.entities.AnalyticsPage

object PageViewLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> PageViewTracker.start(
                AnalyticsPage.READ.pageId,
                AnalyticsPage.READ.pageName
            )

            Lifecycle.Event.ON_PAUSE -> PageViewTracker.stop(AnalyticsPage.READ.pageId)
            else -> Unit
        }
    }
}
