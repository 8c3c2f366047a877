/*
 * Defers access to the activity's ViewModelStore until invoked, so view model lookup can happen
 * lazily.
 */
package io.legado.app.ui.book.bookmark

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
