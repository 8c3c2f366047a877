/*
 * Returns a function that reads the activity's default ViewModel factory afresh on each call.
 */
package io.legado.app.ui.book.read

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

fun viewModelFactoryProvider(activity: ComponentActivity): () -> ViewModelProvider.Factory = {
    activity.defaultViewModelProviderFactory
}
