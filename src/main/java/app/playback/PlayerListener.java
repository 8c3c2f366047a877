/*
 * Player.Listener whose only active callback is onPlaybackStateChanged; every other override just
 * reads the type field and does nothing. The type, fixed at construction, picks one of three
 * reactions to the player reaching state 3, Player.STATE_READY. Type 0 starts playback and turns
 * shuffle off. Type 1 and any other value turn shuffle off and dispatch PlayerCommand(7, null) to
 * the owner's playerController. Each branch then removes the listener from the player, so it acts
 * on the first ready state only. All player access goes through the owner's
 * getPlayerListener().player and is skipped when either is null.
 */
package app.playback;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Metadata;
import androidx.media3.common.Tracks;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import androidx.media3.exoplayer.ExoPlayer;
import commands.PlayerCommand;
import app.transition.PlayerController;
import app.music.MusicPlayerListener;

import android.util.Log;

import java.util.List;

public final class PlayerListener implements Player.Listener {
    /**
     * Selects the branch in onPlaybackStateChanged: 0, 1, or any other value for the default
     * branch.
     */
    public final int type;
    /**
     * Activity whose music player listener and controller each reaction uses; both are looked up
     * afresh at every step rather than cached.
     */
    public final BasePlayerActivity owner;

    /**
     * The player argument becomes owner; the listener keeps no reference to the ExoPlayer itself.
     */
    public PlayerListener(BasePlayerActivity player, int type) {
        this.type = type;
        this.owner = player;
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata details) {
        // Reading type has no effect here. The event is ignored, as are all events except the
        // playback-state change.
        int type = this.type;
    }

    @Override
    public final void onRenderedFirstFrame() {
        int type = this.type;
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
        int type = this.type;
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata details) {
        int type = this.type;
    }

    @Override
    public final void onCues(List captions) {
        int type = this.type;
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        int type = this.type;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes profile) {
        int type = this.type;
    }

    @Override
    public final void onMediaItemTransition(MediaItem entry, int reason) {
        int type = this.type;
    }

    @Override
    public final void onSeekBackIncrementChanged(long increment) {
        int type = this.type;
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo details) {
        int type = this.type;
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        int type = this.type;
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters preferences) {
        int type = this.type;
    }

    @Override
    public final void onCues(CueGroup captions) {
        int type = this.type;
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        int type = this.type;
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        int type = this.type;
    }

    @Override
    public final void onIsLoadingChanged(boolean loading) {
        int type = this.type;
    }

    @Override
    public final void onVideoSizeChanged(VideoSize size) {
        int type = this.type;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        int type = this.type;
    }

    @Override
    public final void onRepeatModeChanged(int state) {
        int type = this.type;
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int q) {
        int type = this.type;
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
        int type = this.type;
    }

    @Override
    public final void onAudioSessionIdChanged(int event) {
        int type = this.type;
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        int type = this.type;
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean enabled) {
        int type = this.type;
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean i, int r) {
        int type = this.type;
    }

    @Override
    public final void onVolumeChanged(float volume) {
        int type = this.type;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // Only state 3, Player.STATE_READY, triggers anything. Other states return without
        // touching the player, so the listener stays registered until the player becomes ready.
        switch(this.type) {
            case 0:
                if (state == 3) {
                    BasePlayerActivity activity = this.owner;
                    // Type 0 starts playback first; a missing listener or player just skips this
                    // step.
                    MusicPlayerListener listener = activity.getPlayerListener();
                    if (listener != null) {
                        ExoPlayer content = listener.player;
                        if (content != null) {
                            ((ExoPlayer)content).play();
                        }
                    }

                    // The player is fetched again rather than reused, so each step sees whatever
                    // player the activity holds at that moment.
                    MusicPlayerListener current = activity.getPlayerListener();
                    ExoPlayer playerContent;
                    if (current != null) {
                        playerContent = current.player;
                    } else {
                        playerContent = null;
                    }

                    // Shuffle is forced off in every branch, whatever mode the player had before.
                    if (playerContent != null) {
                        ((ExoPlayer)playerContent).setShuffleModeEnabled(false);
                    }

                    // Unregistering last makes this reaction run once. Without it, every later
                    // return to the ready state, such as after a seek, would repeat it.
                    current = activity.getPlayerListener();
                    if (current != null) {
                        ExoPlayer content = current.player;
                        if (content != null) {
                            ((ExoPlayer)content).removeListener(this);
                        }
                    }
                }

                // Returning here keeps case 0 from falling through into case 1.
                return;
            case 1:
                if (state == 3) {
                    BasePlayerActivity activity = this.owner;
                    // Type 1 does not call play; it only turns shuffle off before notifying the
                    // controller.
                    MusicPlayerListener listener = activity.getPlayerListener();
                    ExoPlayer playerContent;
                    if (listener != null) {
                        playerContent = listener.player;
                    } else {
                        playerContent = null;
                    }

                    if (playerContent != null) {
                        ((ExoPlayer)playerContent).setShuffleModeEnabled(false);
                    }
                    // Logs a fixed marker at info level that tells this branch apart from the
                    // default one, which logs a different marker.
                    Log.i("--------->","111");
                    // The controller may be null. In that case the command is skipped, but the
                    // listener is still removed.
                    PlayerController controller = activity.playerController;
                    if (controller != null) {
                        controller.dispatch(new PlayerCommand(7, null));
                    }

                    // Removal again comes last, so the command is dispatched once per
                    // registration.
                    MusicPlayerListener current = activity.getPlayerListener();
                    if (current != null) {
                        ExoPlayer content = current.player;
                        if (content != null) {
                            ((ExoPlayer)content).removeListener(this);
                        }
                    }
                }

                return;
            default:
                // Default branch for any type other than 0 and 1. It repeats type 1's steps and
                // differs only in the logged marker.
                if (state == 3) {
                    BasePlayerActivity activity = this.owner;
                    MusicPlayerListener listener = activity.getPlayerListener();
                    ExoPlayer playerContent;
                    if (listener != null) {
                        playerContent = listener.player;
                    } else {
                        playerContent = null;
                    }

                    if (playerContent != null) {
                        ((ExoPlayer)playerContent).setShuffleModeEnabled(false);
                    }
                    Log.i("--------->","3333");
                    PlayerController controller = activity.playerController;
                    if (controller != null) {
                        controller.dispatch(new PlayerCommand(7, null));
                    }

                    MusicPlayerListener current = activity.getPlayerListener();
                    if (current != null) {
                        ExoPlayer content = current.player;
                        if (content != null) {
                            ((ExoPlayer)content).removeListener(this);
                        }
                    }
                }

                return;
        }
    }

    @Override
    public final void onTimelineChanged(Timeline queue, int reason) {
        int type = this.type;
    }

    @Override
    public final void onEvents(Player oldPos, Player.Events events) {
        // onEvents is ignored too, so the batched event set never triggers the ready reaction a
        // second time.
        int type = this.type;
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
        int type = this.type;
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters speed) {
        int type = this.type;
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        int type = this.type;
    }

    @Override
    public final void onTracksChanged(Tracks tracksInfo) {
        int type = this.type;
    }

    @Override
    public final void onPlayerStateChanged(boolean ready, int state) {
        // This combined callback is also ignored; ready handling lives only in
        // onPlaybackStateChanged.
        int type = this.type;
    }

    @Override
    public final void onSeekForwardIncrementChanged(long increment) {
        int type = this.type;
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long position) {
        int type = this.type;
    }
}
