@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation.effect

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator

/**
 * navigation-compose's dialog host effect (kind 3): a shown dialog's [entry] joins [visibleEntries];
 * when it leaves the composition the navigator's transition completes and it leaves the list.
 */
class EntryDisposeEffect(
    private val visibleEntries: SnapshotStateList<NavBackStackEntry>,
    private val entry: NavBackStackEntry,
    private val navigator: DialogNavigator,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        visibleEntries.add(entry)
        return scope.onDispose {
            navigator.onTransitionComplete(entry)
            visibleEntries.remove(entry)
        }
    }
}
