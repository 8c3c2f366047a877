/*
 * Compose disposable-effect body for the article page. It attaches an ArticlePageObserver that
 * starts and stops page-view tracking on resume and pause. It also starts tracking at once when
 * the owner is already resumed, and both paths read the shared bookId holder's current element.
 */
package app.nativeweb

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import cn.belvolix.tracker.PageViewTracker
import io.legado.app.data.entities.AnalyticsPage
import kotlin.jvm.internal.Ref

/** 注册文章页生命周期观察者，已处于 RESUMED 时立即开始统计 */
class ArticlePageEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val bookId: Ref.ObjectRef<String>
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val obs = ArticlePageObserver(bookId)
        lifecycleOwner.lifecycle.addObserver(obs)
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            val page = AnalyticsPage.ARTICLE
            PageViewTracker.start(page.pageId, page.pageName, contentId = bookId.element)
        }
        // Removing the observer on dispose keeps a composition that has left from reporting more
        // resume or pause events for this page.
        return scope.onDispose { lifecycleOwner.lifecycle.removeObserver(obs) }
    }
}
