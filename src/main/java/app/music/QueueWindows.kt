package app.music

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer

/**
 * The player's queue as MusicPlayerListener mirrors it (it reaches these as AppUtils members): the
 * timeline's windows in play order, which follows shuffle, and their count.
 */
object QueueWindows {
    @JvmStatic
    fun collectPeriodsAround(player: ExoPlayer): List<Timeline.Window> {
        val timeline = player.currentTimeline
        if (timeline.isEmpty) return emptyList()
        val windows = ArrayList<Timeline.Window>()
        val shuffle = player.shuffleModeEnabled
        var index = timeline.getFirstWindowIndex(shuffle)
        while (index != androidx.media3.common.C.INDEX_UNSET) {
            windows.add(timeline.getWindow(index, Timeline.Window()))
            index = timeline.getNextWindowIndex(index, androidx.media3.common.Player.REPEAT_MODE_OFF, shuffle)
        }
        return windows
    }

    @JvmStatic
    fun countPeriods(player: ExoPlayer): Int = player.currentTimeline.windowCount
}
