/*
 * A single lifecycle observer that starts page-view tracking for AnalyticsPage.SEARCH on ON_RESUME
 * and stops it on ON_PAUSE, so each resumed period of the search page forms one start and stop
 * pair.
 */
package app.search.ui

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.belvolix.tracker.PageViewTracker
import io.legado.app.data.entities.AnalyticsPage

object SearchPageTracker : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Starting the tracker takes both the page id and the page name, while stopping it takes
        // only the id; every other lifecycle event is ignored.
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                Log.i("PageViewTracker", "ON_RESUME: 启动搜索页面追踪")
                val page = AnalyticsPage.SEARCH
                PageViewTracker.start(page.pageId, page.pageName)
            }
            Lifecycle.Event.ON_PAUSE -> {
                Log.i("PageViewTracker", "ON_PAUSE: 停止搜索页面追踪")
                val page = AnalyticsPage.SEARCH
                PageViewTracker.stop(page.pageId)
            }
            else -> {}
        }
    }
}
