package app.me.sync

import cn.belvolix.viewmodel.me.MeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The Me tab's compiled load coroutine, as MeRefreshLambda and MeRefreshJob launch it:
 * [loadMeData] (the second argument is the shrinker's continuation, always null).
 */
class MeDataLoader(private val model: MeViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadMeData(scope, model)
}
