/*
 * Starts home data loading in the view model's scope, so these coroutines are cancelled when the
 * view model is cleared.
 */
package app.home.ui

import androidx.lifecycle.viewModelScope

import androidx.activity.result.ActivityResult as CallbackResult
import cn.belvolix.viewmodel.home.HomeViewModel

import app.home2.HomeLoadCoroutine
import app.home2.LaunchQuoteFetchCoroutine

import kotlinx.coroutines.launch

class HomeRefreshLauncher(private val model: HomeViewModel, private val mode: Int) :
    (Any?) -> Unit {
    private  fun invoke1(item: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects a Number and truncates it to an Int hour for the quote fetch.
                val hour = (item as Number).toInt()
                model.viewModelScope.launch { LaunchQuoteFetchCoroutine(model, hour).run(this) }
            }
            else -> {
                // Other modes only check that the item is an ActivityResult, throwing otherwise.
                // Its contents are unused.
                item as CallbackResult
                model.viewModelScope.launch { HomeLoadCoroutine(model)() }
            }
        }
    }

    override fun invoke(item: Any?) = invoke1(item)
}
