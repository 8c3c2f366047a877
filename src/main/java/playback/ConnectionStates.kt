package playback

import app.music.MusicPlayerListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.WeakHashMap

// The player states the audio sheet reads, under its names: currentIndex is the player's playback
// state (it keys the sheet's position and duration states; 4 ended), playbackState its
// playWhenReady (MusicPlayerListener keeps these as repeatModeState and shuffleModeState), and the
// sleep timer's milliseconds left (0: off), one timer per connection.

val MusicPlayerListener.currentIndex: StateFlow<Int> get() = repeatModeState

val MusicPlayerListener.playbackState: StateFlow<Boolean> get() = shuffleModeState

private val sleepTimers = WeakHashMap<MusicPlayerListener, MutableStateFlow<Long>>()

val MusicPlayerListener.timerState: MutableStateFlow<Long>
    get() = synchronized(sleepTimers) { sleepTimers.getOrPut(this) { MutableStateFlow(0L) } }
