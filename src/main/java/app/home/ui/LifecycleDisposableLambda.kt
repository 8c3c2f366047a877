/*
 * Runs as a DisposableEffect body. It adds one of five lifecycle observers to the owner's
 * lifecycle, with kinds 0 to 3 each naming one observer and any other kind falling to
 * SearchPageTracker. It returns a PageViewDisposable built from the same owner and a kind from 0
 * to 4 that matches the observer added.
 */
package app.home.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner
import app.search.ui.SearchPageTracker

/** Adds the page tracker selected by [kind] to the lifecycle of [owner]. */
class LifecycleDisposableLambda(
    private val owner: LifecycleOwner,    private val kind: Int,) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        when (kind) {                0 -> {
                owner.lifecycle.addObserver(PageTrackingObserver)
                return PageViewDisposable(owner, 0)
            }                1 -> {
                owner.lifecycle.addObserver(PageViewObserver)
                return PageViewDisposable(owner, 1)
            }                2 -> {
                owner.lifecycle.addObserver(PageViewLifecycleObserver)
                return PageViewDisposable(owner, 2)
            }                3 -> {
                owner.lifecycle.addObserver(AudioPageTracker)
                return PageViewDisposable(owner, 3)
            }                else -> {
                // Any kind above 3, or a negative one, ends here and hands kind 4 to the
                // disposable, not the original value.
                owner.lifecycle.addObserver(SearchPageTracker)
                return PageViewDisposable(owner, 4)
            }        }
    }
}
