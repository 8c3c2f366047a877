/*
 * Builds a Hilt view-model factory that wraps the default factory of a store owner that has one,
 * and returns null for any other owner. The context passed to Hilt is found by unwrapping the
 * composition's context until an n_2 appears.
 */
package app.ui.hilt

import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import d7.g_2
import e.n_2

object HiltViewModelFactories {

    @Composable
    fun createHiltViewModelFactory(
        owner: ViewModelStoreOwner
    ): g_2? = if (owner is HasDefaultViewModelProviderFactory) {
        var context = LocalContext.current
        val delegateFactory = owner.defaultViewModelProviderFactory
        // Walk up the ContextWrapper chain until the hosting activity is found
        while (context !is n_2) {
            if (context !is ContextWrapper) {
                throw IllegalStateException(
                    "Expected an activity context for creating a HiltViewModelFactory " +
                            "but instead found: $context"
                )
            }
            context = context.baseContext
        }
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.createInternal(context, delegateFactory) as g_2
    } else {
        null
    }
}
