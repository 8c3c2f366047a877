package playback

import app.music.MusicPlayerListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.WeakHashMap

// The player states the audio sheet reads, under its names: the current window index, whether it
// plays, and the sleep timer's milliseconds left (0: off), one timer per connection.

val MusicPlayerListener.currentIndex: StateFlow<Int> get() = currentWindowIndexState

val MusicPlayerListener.playbackState: StateFlow<Boolean> get() = playingState

private val sleepTimers = WeakHashMap<MusicPlayerListener, MutableStateFlow<Long>>()

val MusicPlayerListener.timerState: MutableStateFlow<Long>
    get() = synchronized(sleepTimers) { sleepTimers.getOrPut(this) { MutableStateFlow(0L) } }
