/*
 * Starts the note and collect fetches as two coroutines in scope, so they run concurrently, then
 * suspends until both jobs have completed.
 */
package app.me.sync

import cn.belvolix.viewmodel.me.MeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import request.LoadingState

internal suspend fun loadMeData(scope: CoroutineScope, model: MeViewModel) {
    val noteJob: Job = scope.launch { LoadingState.fetchNoteList(model) }
    val collectJob: Job = scope.launch { LoadingState.fetchCollectList(model) }
    noteJob.join()
    collectJob.join()
}
