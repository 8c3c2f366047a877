// Joins the shrinker's names in package T1 to Media3 common (androidx.media3.common).
package T1

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup

/**
 * Each alias below is the Media3 type itself, not a wrapper, so values pass between the short name
 * and the library type with no conversion.
 */
typealias I_2 = MediaItem
typealias L_2 = MediaMetadata
/**
 * This is androidx.media3.common.Metadata, a different type from MediaMetadata under L_2; X_2.t
 * receives it.
 */
typealias N = Metadata
typealias S_2 = PlaybackException
typealias T_2 = PlaybackParameters
typealias V_2 = Player.Commands
typealias W_2 = Player.Events
typealias Y_2 = Player.PositionInfo
typealias Z_2 = Player
typealias f_2 = AudioAttributes
typealias l_2 = DeviceInfo
/**
 * The window type nested in Timeline; Timeline.n below fills one in.
 */
typealias h0_2 = Timeline.Window
typealias i0_2 = Timeline
typealias o0_2 = TrackSelectionParameters
typealias q0_2 = Tracks
typealias t0_2 = VideoSize

/** Timeline.isEmpty / getWindowCount / getWindow / getNextWindowIndex / getPreviousWindowIndex. */
fun Timeline.q(): Boolean = isEmpty
/**
 * Valid window indexes run from 0 to p() minus one; an empty timeline, where q() is true, has
 * none.
 */
fun Timeline.p(): Int = windowCount
/**
 * getWindow fills the given window and returns that same object, so one Window can be reused
 * across indexes; index must be a valid window index.
 */
fun Timeline.n(index: Int, window: Timeline.Window, defaultPositionProjectionUs: Long): Timeline.Window =
    getWindow(index, window, defaultPositionProjectionUs)
/**
 * When no window follows index under the given repeat mode and shuffle flag, the result is
 * C.INDEX_UNSET, e.g. the last index with repeat off.
 */
fun Timeline.e(index: Int, repeatMode: Int, shuffleModeEnabled: Boolean): Int =
    getNextWindowIndex(index, repeatMode, shuffleModeEnabled)
/**
 * The mirror of e: the first index with repeat off gives C.INDEX_UNSET.
 */
fun Timeline.l(index: Int, repeatMode: Int, shuffleModeEnabled: Boolean): Int =
    getPreviousWindowIndex(index, repeatMode, shuffleModeEnabled)

/** Window.isLive() and Window.isDynamic. */
fun Timeline.Window.a(): Boolean = isLive
val Timeline.Window.i: Boolean get() = isDynamic

/**
 * Player.Listener under the shrinker's member names: each real callback hands on to the renamed
 * one, which listeners override.
 */
interface X_2 : Player.Listener {
    /**
     * Every renamed method has an empty body, so an implementation overrides only the callbacks it
     * needs and the rest do nothing.
     */
    fun q(source: Player, events: Player.Events) {}
    fun o(timeline: Timeline, i: Int) {}
    /**
     * The argument order here is reason first, then item, the reverse of onMediaItemTransition; G
     * and l below are reversed the same way.
     */
    fun J(i: Int, mediaItem: MediaItem?) {}
    fun v(value: Tracks) {}
    fun A(value: MediaMetadata) {}
    fun E(value: MediaMetadata) {}
    fun j(value: Boolean) {}
    fun g(value: Boolean) {}
    fun s(value: Player.Commands) {}
    fun O(value: TrackSelectionParameters) {}
    fun G(i: Int, value: Boolean) {}
    fun n(i: Int) {}
    fun l(i: Int, value: Boolean) {}
    fun h(i: Int) {}
    fun U(value: Boolean) {}
    fun c(i: Int) {}
    fun r(value: Boolean) {}
    /**
     * S and b both take a nullable error: S is fed from onPlayerError, whose error is non-null,
     * and b from onPlayerErrorChanged, which may pass null.
     */
    fun S(error: PlaybackException?) {}
    fun b(error: PlaybackException?) {}
    fun i(from: Player.PositionInfo, to: Player.PositionInfo, i: Int) {}
    fun Q(value: PlaybackParameters) {}
    fun K(value: Long) {}
    fun z(value: Long) {}
    fun x(value: Long) {}
    fun e(i: Int) {}
    fun H(value: AudioAttributes) {}
    fun m(value: Float) {}
    fun D(value: Boolean) {}
    fun L(value: DeviceInfo) {}
    fun w(i: Int, value: Boolean) {}
    fun a(value: VideoSize) {}
    fun N(i: Int, j: Int) {}
    fun C() {}
    /**
     * Receives the deprecated List of Cue form of onCues; P gets the CueGroup form.
     */
    fun F(list: List<*>) {}
    fun P(value: CueGroup) {}
    fun t(value: Metadata) {}

    /**
     * Each override below forwards to its renamed method and does nothing else, so an
     * implementation that overrides a real callback cuts off the renamed one.
     */
    override fun onEvents(player: Player, events: Player.Events) = q(player, events)
    override fun onTimelineChanged(timeline: Timeline, reason: Int) = o(timeline, reason)
    /**
     * Swaps the arguments into J's reason-first order.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = J(reason, mediaItem)
    override fun onTracksChanged(tracks: Tracks) = v(tracks)
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = A(mediaMetadata)
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) = E(mediaMetadata)
    override fun onIsLoadingChanged(isLoading: Boolean) = j(isLoading)
    @Deprecated("Deprecated in Media3") override fun onLoadingChanged(isLoading: Boolean) = g(isLoading)
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = s(availableCommands)
    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = O(parameters)
    /**
     * Deprecated pair that G receives as playbackState, then playWhenReady.
     */
    @Deprecated("Deprecated in Media3")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = G(playbackState, playWhenReady)
    override fun onPlaybackStateChanged(playbackState: Int) = n(playbackState)
    /**
     * Swaps into l's reason-first order; onPlaybackStateChanged above goes to n alone.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = l(reason, playWhenReady)
    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) = h(playbackSuppressionReason)
    override fun onIsPlayingChanged(isPlaying: Boolean) = U(isPlaying)
    override fun onRepeatModeChanged(repeatMode: Int) = c(repeatMode)
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = r(shuffleModeEnabled)
    /**
     * The non-null error widens to S's nullable parameter.
     */
    override fun onPlayerError(error: PlaybackException) = S(error)
    override fun onPlayerErrorChanged(error: PlaybackException?) = b(error)
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) =
        i(oldPosition, newPosition, reason)
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = Q(playbackParameters)
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) = K(seekBackIncrementMs)
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) = z(seekForwardIncrementMs)
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) = x(maxSeekToPreviousPositionMs)
    override fun onAudioSessionIdChanged(audioSessionId: Int) = e(audioSessionId)
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) = H(audioAttributes)
    override fun onVolumeChanged(volume: Float) = m(volume)
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = D(skipSilenceEnabled)
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) = L(deviceInfo)
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) = w(volume, muted)
    override fun onVideoSizeChanged(videoSize: VideoSize) = a(videoSize)
    override fun onSurfaceSizeChanged(width: Int, height: Int) = N(width, height)
    override fun onRenderedFirstFrame() = C()
    /**
     * The overload taking a cue list goes to F and the CueGroup overload below goes to P; both are
     * forwarded, whichever one the player calls.
     */
    @Deprecated("Deprecated in Media3") override fun onCues(cues: List<androidx.media3.common.text.Cue>) = F(cues)
    override fun onCues(cueGroup: CueGroup) = P(cueGroup)
    override fun onMetadata(metadata: Metadata) = t(metadata)
}
