/*
 * Wraps an activity as a zero-argument function that returns its default view model factory.
 */
package io.legado.app.ui.book.bookmark

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(
    private val thisViewModels: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    /**
     * The factory is read from the activity on every call and is not cached here.
     */
    override operator fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}
