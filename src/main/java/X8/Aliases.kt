// Joins kotlinx.coroutines: CoroutineScope, Job, JobSupport (by its Job interface, the class itself
// being deprecated at error level), CoroutineStart, CancellableContinuation, Dispatchers.IO, Job.Key,
// launch (with its default mask) and handleCoroutineException.
@file:OptIn(InternalCoroutinesApi::class)

package X8

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

typealias x_2 = CoroutineScope
typealias d0_2 = Job
typealias n0_2 = Job
typealias y_2 = CoroutineStart
typealias f_2 = kotlinx.coroutines.CancellableContinuation<*>

/** BuildersKt and CoroutineExceptionHandlerKt. */
object z_2 {
    /** launch$default: mask bit 1 leaves the context out, bit 2 the start. */
    @JvmStatic
    fun y(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int,
    ): Job {
        @Suppress("UNCHECKED_CAST")
        return scope.launch(
            if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
            block as suspend CoroutineScope.() -> Unit,
        )
    }

    @JvmStatic
    fun r(context: CoroutineContext, exception: Throwable) = handleCoroutineException(context, exception)
}

/** Dispatchers. */
object H_2 {
    @JvmField val b = Dispatchers.IO
}

/** Job's context key. */
object v_2 {
    @JvmField val b: Job.Key = Job
}

fun Job.a(cause: CancellationException?) = cancel(cause)

/** The completion handler node: here the handler itself. */
fun Z_2(handler: (Throwable?) -> Unit): (Throwable?) -> Unit = handler

fun Job.O(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable?) -> Unit) =
    invokeOnCompletion(onCancelling, invokeImmediately, handler)
