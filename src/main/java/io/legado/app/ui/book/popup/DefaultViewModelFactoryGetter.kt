/*
 * Returns the activity's default ViewModelProvider.Factory, reading the property again on every
 * call.
 */
package io.legado.app.ui.book.popup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 默认的ViewModel工厂获取器
 */
class DefaultViewModelFactoryGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
