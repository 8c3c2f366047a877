/*
 * Lifecycle observer that times article page views: ON_RESUME starts the tracker for the article
 * page with the current book id, ON_PAUSE stops it by page id, and every other event is ignored.
 */
package app.nativeweb

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.belvolix.tracker.PageViewTracker
import io.legado.app.data.entities.AnalyticsPage
import kotlin.jvm.internal.Ref

/**
 * ArticlePageObserver：页面跟踪
 */
class ArticlePageObserver(
    private val bookId: Ref.ObjectRef<String>
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME  -> {
                val page = AnalyticsPage.ARTICLE
                // bookId is read from the shared holder at each resume, so a book id changed after
                // registration is the one reported.
                PageViewTracker.start(page.pageId, page.pageName, contentId = bookId.element)
            }
            Lifecycle.Event.ON_PAUSE   -> PageViewTracker.stop(AnalyticsPage.ARTICLE.pageId)
            else -> {}
        }
    }
}
