/*
 * Returns the activity's ViewModelStore on each call, so ViewModels kept there live as long as the
 * activity's store.
 */
package io.legado.app.ui.book.popup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModelStore获取器
 */
class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
