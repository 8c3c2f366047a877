/*
 * A zero-argument action on playerHolder.player, chosen by kind. Kind 0 calls stop and then z and
 * returns Unit. Kind 1 wraps H0() in a new mutable long state, and any other kind wraps V0().
 */
package app.player

import androidx.compose.runtime.mutableLongStateOf
import app.music.MusicPlayerListener
import d2.H0
import d2.V0
import D8.z

internal class PlaybackActions : Function0<Any?> {
    private val kind: Int
    private val playerHolder: MusicPlayerListener

    constructor(playerHolder: MusicPlayerListener, kind: Int) {
        this.kind = kind
        this.playerHolder = playerHolder
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (playerHolder.player as d2.z_2).stop()
                (playerHolder.player as D8.a_2).z()
                Unit
            }
            1 -> mutableLongStateOf((playerHolder.player as d2.z_2).H0())
            else -> mutableLongStateOf((playerHolder.player as d2.z_2).V0())
        }
    }
}
