/*
 * Cleanup returned from a Compose disposable effect. When the effect leaves composition, it
 * detaches the lifecycle observer that page tracking added and stops the page-view timer for that
 * page.
 */
package app.home.ui;

import android.util.Log;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

import app.search.ui.SearchPageTracker;

import cn.belvolix.tracker.PageViewTracker;

import io.legado.app.data.entities.AnalyticsPage;

public final class PageViewDisposable implements DisposableEffectResult {
    public final int pageIndex;
    public final LifecycleOwner owner;

    /**
     * Arguments come in the order owner, then index, which is the reverse of the field order.
     */
    public PageViewDisposable(LifecycleOwner owner, int pageIndex) {
        this.pageIndex = pageIndex;
        this.owner = owner;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Index 0 is home, 1 is mine, 2 is read and 3 is audio. Any other value, negative ones
        // included, falls to the search page. Removing the observer first means later lifecycle
        // events of owner no longer reach it.
        switch (pageIndex) {
            case 0:
                owner.getLifecycle().removeObserver(PageTrackingObserver.INSTANCE);
                PageViewTracker.INSTANCE.stop(AnalyticsPage.HOME.getPageId());
                return;
            case 1:
                owner.getLifecycle().removeObserver(PageViewObserver.INSTANCE);
                PageViewTracker.INSTANCE.stop(AnalyticsPage.MINE.getPageId());
                return;
            case 2:
                owner.getLifecycle().removeObserver(PageViewLifecycleObserver.INSTANCE);
                PageViewTracker.INSTANCE.stop(AnalyticsPage.READ.getPageId());
                return;
            case 3:
                owner.getLifecycle().removeObserver(AudioPageTracker.INSTANCE);
                PageViewTracker.INSTANCE.stop(AnalyticsPage.AUDIO.getPageId());
                return;
            default:
                // Only the search branch logs a message when it disposes.
                Log.i("PageViewTracker", "DisposableEffect onDispose: 移除观察者并停止追踪");
                owner.getLifecycle().removeObserver(SearchPageTracker.INSTANCE);
                PageViewTracker.INSTANCE.stop(AnalyticsPage.SEARCH.getPageId());
                return;
        }
    }
}
