package event

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Hands Int events to the main screen, which collects them (each value becomes its launch count)
 * and passes the bus down to the audio screen.
 */
class IntEventBus {
    val events = MutableSharedFlow<Int>()
}
