// PlayerConnection (imported from playback and connection) is the player state mirror the
// activity keeps: app.music.MusicPlayerListener, which holds the service as musicService.
package playback

import app.music.MusicPlayerListener
import com.torsanix.music.playback.MusicService

typealias PlayerConnection = MusicPlayerListener

val MusicPlayerListener.service: MusicService get() = musicService
