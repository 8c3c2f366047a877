/*
 * Collects the holder's cache flow into the producer scope through DispatchCollector. StartFlow
 * and CompletionFlow wrap it and each receive the lazily started update job, which drains update
 * notifications into NoopCollector.
 */
package app.datastore.impl

import app.dispatch.DispatchCollector
import app.flow.CompletionFlow
import app.flow.StartFlow

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

suspend fun dataFlowSuspend(
    dispatch: ProducerScope<Any?>,
    data: StoreHolder,
): Unit {
    // Started lazily; the wrapping flows receive the job
    val updateJob = dispatch.launch(start = CoroutineStart.LAZY) {
        data.updateNotifier.flow.collect(NoopCollector)
    }
    val started = StartFlow(JobStartAction(updateJob, null), data.cacheFlow)
    val completed = CompletionFlow(started, JobCompletionAction(0, updateJob, null))
    completed.collect(DispatchCollector(1, dispatch))
}
