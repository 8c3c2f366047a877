/*
 * Wraps an activity as a zero-argument function that returns its view model store.
 */
package io.legado.app.ui.book.bookmark

import androidx.activity.ComponentActivity

class ViewModelStoreGetter2(
    private val thisViewModels: ComponentActivity
) : Function0<androidx.lifecycle.ViewModelStore> {
    /**
     * The store is read from the activity on each call.
     */
    override operator fun invoke(): androidx.lifecycle.ViewModelStore = thisViewModels.viewModelStore
}
