package request

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * What a request tells the app's global handler: first how it loads, then how it ended.
 * Requests post these through [ResultEmitter].
 */
sealed class RequestState

/** Loads with the loading indicator shown; the usual kind. */
object LoadingState : RequestState()

/** Loads while the page shows its own loading state. */
object PageLoading : RequestState()

/** Loads with nothing shown; its errors are posted with silent = true. */
object EmptyContext : RequestState()

/** The call answered with a successful HTTP status and a body. */
class SuccessResult : RequestState()

/**
 * The call failed. [code] is the HTTP status, or a local code: 10000 no response, 10001 a
 * successful status without a body, 10002 the call threw. [silent] is true when the request
 * loaded as [EmptyContext].
 */
class ErrorResult(val code: Int, val message: String, val silent: Boolean) : RequestState()

/** The one channel requests post their states to; the latest state is replayed to a new observer. */
object ResultEmitter {
    private val mutableState = MutableSharedFlow<RequestState>(
        replay = 1,
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val state: SharedFlow<RequestState> = mutableState

    private val mutableLoader = MutableStateFlow<Job?>(null)
    /** The coroutine that last posted how its request loads: a caller can wait for its request to end. */
    val loader: StateFlow<Job?> = mutableLoader

    suspend fun emit(state: RequestState) {
        if (state !is SuccessResult && state !is ErrorResult) mutableLoader.value = currentCoroutineContext()[Job]
        mutableState.emit(state)
    }

    fun setCurrentResult(state: RequestState) {
        mutableState.tryEmit(state)
    }
}

/** Posts [state] to [ResultEmitter]. */
suspend fun emit(state: RequestState) = ResultEmitter.emit(state)
