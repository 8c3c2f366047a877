/*
 * Handles a play-control press. When playbackStateHolder is 4, it calls G2(0L, 0, false) and then
 * k0(true) on the player; otherwise it hands the player to AppUtils.setPlayStateOrNothing. It then
 * reports an EventData to onEventCallback. Both kind branches run the same steps.
 */
package app.player

import androidx.compose.runtime.State
import app.config.WebStyleConfig
import app.music.MusicPlayerListener
import app.support.PlayerControls as AppUtils
import com.torsanix.music.db.entities.EventData
import d2.k0
import D8.G2

internal class PlayerEventLambda(
    val playerHolder: MusicPlayerListener,
    val onEventCallback: WebStyleConfig,
    val playbackStateHolder: State<Int>,
    val playWhenReadyHolder: State<Boolean>,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                if (playbackStateHolder.value == 4) {
                    (playerHolder.player as D8.a_2).G2(0L, 0, false)
                    (playerHolder.player as d2.z_2).k0(true)
                } else {
                    AppUtils.setPlayStateOrNothing(playerHolder.player)
                }
                // Both holders are read again here, after the player calls, so the code reflects
                // their values at this point. A value of 4 gives 3. Otherwise playWhenReady true
                // gives 2 and false gives 1.
                val eventToSend =
                    if (playbackStateHolder.value == 4)
                        3
                    else
                        (if (playWhenReadyHolder.value) 2 else 1)
                onEventCallback.onEvent(EventData(eventToSend))
            }
            else -> {
                if (playbackStateHolder.value == 4) {
                    (playerHolder.player as D8.a_2).G2(0L, 0, false)
                    (playerHolder.player as d2.z_2).k0(true)
                } else {
                    AppUtils.setPlayStateOrNothing(playerHolder.player)
                }
                val eventToSend =
                    if (playbackStateHolder.value == 4)
                        3
                    else
                        (if (playWhenReadyHolder.value) 2 else 1)
                onEventCallback.onEvent(EventData(eventToSend))
            }
        }
    }
}
