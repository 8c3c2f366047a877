/*
 * Wraps the settings screen's view-model calls as suspend blocks that a coroutine launch can take.
 * Each block holds the model and the Context its call needs.
 */
package app.me.sync

import android.content.Context
import cn.belvolix.viewmodel.me.SettingViewModel
import kotlinx.coroutines.CoroutineScope

/** The settings screen's launch blocks: measure the cache, clear it, log out. */
class CacheSizeUpdater(private val viewModel: SettingViewModel, private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateCacheSize(context)
}

class ClearSuccessUpdater(private val viewModel: SettingViewModel, private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateClearSuccess(context)
}

/**
 * Unlike the other two blocks, this one passes its launch scope on, as the receiver of
 * settingLogout.
 */
class SettingLogoutSuspend(private val viewModel: SettingViewModel, private val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.settingLogout(viewModel, context)
}
