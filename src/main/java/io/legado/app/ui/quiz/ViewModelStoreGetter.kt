/*
 * Returns the activity's ViewModelStore, where the view models created for that activity are kept.
 */
package io.legado.app.ui.quiz

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

fun viewModelStoreOf(componentActivity: ComponentActivity): ViewModelStore {
    return componentActivity.viewModelStore
}
