// Joins kotlinx.coroutines.channels: Channel, ReceiveChannel, ChannelIterator, ChannelResult, and
// the channel members callers use (trySend, close, tryReceive, hasNext, next).
package Z8

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ReceiveChannel

typealias i_2 = Channel<Any?>
typealias e_2 = Channel<Any?>
typealias t_2 = ReceiveChannel<Any?>
typealias b_2 = ChannelIterator<Any?>
typealias k_2 = ChannelResult<*>

fun Channel<Any?>.j(element: Any?) = trySend(element)

/** Closes, or cancels when [cancel] is true. */
fun Channel<Any?>.l(cause: Throwable?, cancel: Boolean): Boolean =
    if (cancel) {
        cancel(cause as? java.util.concurrent.CancellationException)
        true
    } else close(cause)

/** The next queued element, or null when none is there. */
fun Channel<Any?>.d(): Any? = tryReceive().getOrNull()

/** hasNext, called with an explicit continuation: true/false or COROUTINE_SUSPENDED. */
@Suppress("UNCHECKED_CAST")
fun ChannelIterator<Any?>.b(completion: Continuation<*>): Any? =
    (suspend { hasNext() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Boolean>)

fun ChannelIterator<Any?>.c(): Any? = next()
