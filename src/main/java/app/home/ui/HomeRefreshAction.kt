/*
 * Refreshes the home view model when invoked, picking by kind: 0 runs the launcher, 1 loads the
 * page in the view model's scope, and anything else loads the data directly.
 */
package app.home.ui

import android.util.Log
import androidx.lifecycle.viewModelScope
import cn.belvolix.viewmodel.home.HomeViewModel
import kotlinx.coroutines.launch
import request.PageLoading as Refresh
import app.home2.HomeLoadLauncher
import app.home2.loadHome

class HomeRefreshAction(
    private val viewModel : cn.belvolix.viewmodel.home.HomeViewModel,
    private val kind : Int,
) : ()->Unit {
    override fun invoke() {
        when (kind) {
            0 -> { viewModel.viewModelScope.launch { HomeLoadLauncher(viewModel)(this) } }
            // Refresh here is the aliased request.PageLoading.
            1 -> { viewModel.viewModelScope.launch { viewModel.loadHome(Refresh, viewModel) } }
            else -> { Log.i("----------->","home refresh"); viewModel.loadHomeData() }
        }
    }
}
