/*
 * Builds a no-argument settings action that either logs the user out or runs a clear operation.
 * The two public constructors differ only in parameter order, and that order picks the branch.
 * Both branches set loading to true in the UI state before launching their follow-up suspend block
 * in viewModelScope.
 */
package app.book.sync

import app.me.sync.ClearSuccessUpdater
import app.me.sync.SettingLogoutSuspend
import app.youzan.YouzanHelper
import androidx.lifecycle.viewModelScope
import cn.belvolix.viewmodel.me.SettingViewModel
import com.youzan.androidsdk.YouzanSDK
import e.n_2
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingLogoutAction private constructor(
    private val kind: Int,
    private val viewModel: SettingViewModel,
    private val context: n_2,
) : () -> Unit {
    /**
     * The (viewModel, context) order selects kind 1, the clear branch.
     */
    constructor(viewModel: SettingViewModel, context: n_2) : this(1, viewModel, context)

    /**
     * The (context, viewModel) order selects kind 0, the logout branch.
     */
    constructor(context: n_2, viewModel: SettingViewModel) : this(0, viewModel, context)

    override fun invoke() {
        // kind 0 logs out, any other kind clears
        when (kind) {
            0 -> {
                YouzanHelper.getInstance()
                // The SDK logout runs synchronously, before loading is shown and the rest of the
                // logout is launched.
                YouzanSDK.userLogout(context)
                // Loading is set before the launch, so progress is visible before the coroutine
                // can change the state.
                viewModel.uiState.update {
                    it.copy(
                        loading = true,
                    )
                }
                viewModel.viewModelScope.launch(block = SettingLogoutSuspend(viewModel, context))
            }

            else -> {
                viewModel.uiState.update {
                    it.copy(
                        loading = true,
                    )
                }
                viewModel.viewModelScope.launch(block = ClearSuccessUpdater(viewModel, context))
            }
        }
    }
}
