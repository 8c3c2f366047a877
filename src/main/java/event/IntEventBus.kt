// The app's int event bus (MainActivity collects `events`): a hot flow of int events.
package event

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class IntEventBus {
    val mutableEvents = MutableSharedFlow<Int>(extraBufferCapacity = 16)
    val events: SharedFlow<Int> get() = mutableEvents

    fun post(event: Int) {
        mutableEvents.tryEmit(event)
    }
}
