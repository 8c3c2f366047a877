package app.music

import android.os.Binder
import com.torsanix.music.playback.MusicService

/** What MusicService returns on bind: the service itself, for in-process clients. */
class MusicBinder(val service: MusicService) : Binder()
