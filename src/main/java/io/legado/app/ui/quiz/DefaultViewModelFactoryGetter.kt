/*
 * Exposes the activity's default ViewModelProvider.Factory, so callers can build view models
 * without reaching into the activity themselves.
 */
package io.legado.app.ui.quiz

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

fun defaultViewModelFactoryOf(componentActivity: ComponentActivity): ViewModelProvider.Factory {
    return componentActivity.defaultViewModelProviderFactory
}
