package app.config

import com.torsanix.music.db.entities.EventData
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The player's events (play, pause, ended, the item played) as the H5 page hears them: the audio
 * sheet sends each through onEvent and the page's emitter collects events.
 */
class WebStyleConfig {
    val events = MutableSharedFlow<EventData>(extraBufferCapacity = 16)

    fun onEvent(event: EventData) {
        events.tryEmit(event)
    }
}
