/*
 * A lifecycle observer that starts page-view timing for the MINE analytics page on resume and
 * stops it on pause. It ignores all other events.
 */
package app.home.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.belvolix.tracker.PageViewTracker
import io.legado.app.data.entities.AnalyticsPage

object PageViewObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                PageViewTracker.start(
                    pageId = AnalyticsPage.MINE.pageId,
                    pageName = AnalyticsPage.MINE.pageName
                )
            }

            Lifecycle.Event.ON_PAUSE -> {
                // Stops by page id alone, which pairs this call with the start issued on the
                // matching resume.
                PageViewTracker.stop(AnalyticsPage.MINE.pageId)
            }

            else -> {}
        }
    }
}
