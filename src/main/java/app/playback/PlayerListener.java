package app.playback;

import player.AudioProfile;
import player.CommandSet;
import player.DeviceDetails;
import player.EventSet;
import player.MediaDetails;
import player.MediaEntry;
import player.MediaTimeline;
import player.PlaybackFailure;
import player.PlaybackListener;
import player.PlaybackPosition;
import player.PlaybackSpeed;
import player.PlayerHandle;
import player.StreamMetadata;
import player.TrackList;
import player.TrackPreferences;
import player.VideoDimensions;
import text.CaptionGroup;

import base.PlayerView;
import commands.PlayerCommand;
import app.transition.PlayerController;
import engine.PlayerContent;
import engine.SessionState;
import app.music.MusicPlayerListener;

import android.util.Log;

import java.util.List;

/**
 * Playback listener whose type picks what it does. Only onPlaybackStateChanged acts, and only when
 * the new state is 3.
 */
public final class PlayerListener implements PlaybackListener {
    public final int type;
    public final BasePlayerActivity owner;

    public PlayerListener(BasePlayerActivity player, int type) {
        this.type = type;
        this.owner = player;
    }

    @Override
    public final void onMediaDetailsChanged(MediaDetails details) {
        // This callback and the other empty ones read type but do nothing with it.
        int type = this.type;
    }

    @Override
    public final void onFirstFrameRendered() {
        int type = this.type;
    }

    @Override
    public final void onLoadingChanged(boolean loading) {
        int type = this.type;
    }

    @Override
    public final void onPlaylistDetailsChanged(MediaDetails details) {
        int type = this.type;
    }

    @Override
    public final void onCaptionList(List captions) {
        int type = this.type;
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        int type = this.type;
    }

    @Override
    public final void onAudioProfileChanged(AudioProfile profile) {
        int type = this.type;
    }

    @Override
    public final void onMediaEntryTransition(int reason, MediaEntry entry) {
        int type = this.type;
    }

    @Override
    public final void onSeekBackIncrementChanged(long increment) {
        int type = this.type;
    }

    @Override
    public final void onDeviceDetailsChanged(DeviceDetails details) {
        int type = this.type;
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        int type = this.type;
    }

    @Override
    public final void onTrackPreferencesChanged(TrackPreferences preferences) {
        int type = this.type;
    }

    @Override
    public final void onCaptions(CaptionGroup captions) {
        int type = this.type;
    }

    @Override
    public final void onCommandsChanged(CommandSet commands) {
        int type = this.type;
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackFailure error) {
        int type = this.type;
    }

    @Override
    public final void onIsLoadingChanged(boolean loading) {
        int type = this.type;
    }

    @Override
    public final void onVideoSizeChanged(VideoDimensions size) {
        int type = this.type;
    }

    @Override
    public final void onPlayerError(PlaybackFailure error) {
        int type = this.type;
    }

    @Override
    public final void onRepeatModeChanged(int state) {
        int type = this.type;
    }

    @Override
    public final void onSuppressionReasonChanged(int q) {
        int type = this.type;
    }

    @Override
    public final void onIsPlayingChanged(boolean playing) {
        int type = this.type;
    }

    @Override
    public final void onAudioSessionChanged(int event) {
        int type = this.type;
    }

    @Override
    public final void onPositionDiscontinuity(PlaybackPosition oldPosition, PlaybackPosition newPosition, int reason) {
        int type = this.type;
    }

    @Override
    public final void onShuffleModeChanged(boolean enabled) {
        int type = this.type;
    }

    @Override
    public final void onPlayWhenReadyChanged(int r, boolean i) {
        int type = this.type;
    }

    @Override
    public final void onVolumeChanged(float volume) {
        int type = this.type;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        // Each case returns at its end, so the cases never fall through. Any type other than 0 or
        // 1 takes the default path.
        switch(this.type) {
            case 0:
                // Type 0 calls play, turns shuffle off, then removes itself, so it acts at most
                // once for each registration.
                if (state == 3) {
                    BasePlayerActivity activity = this.owner;
                    // The player listener and its player are read again before each step. A
                    // missing one just skips that step and the rest still run.
                    MusicPlayerListener listener = activity.getPlayerListener();
                    if (listener != null) {
                        PlayerContent content = listener.player;
                        if (content != null) {
                            ((PlayerView)content).play();
                        }
                    }

                    MusicPlayerListener current = activity.getPlayerListener();
                    PlayerContent playerContent;
                    if (current != null) {
                        playerContent = current.player;
                    } else {
                        playerContent = null;
                    }

                    if (playerContent != null) {
                        ((SessionState)playerContent).setShuffleEnabled(false);
                    }

                    current = activity.getPlayerListener();
                    if (current != null) {
                        PlayerContent content = current.player;
                        if (content != null) {
                            ((SessionState)content).removeListener(this);
                        }
                    }
                }

                return;
            case 1:
                // Type 1 turns shuffle off, sends PlayerCommand 7 to the controller, then removes
                // itself. Unlike type 0, it never calls play.
                if (state == 3) {
                    BasePlayerActivity activity = this.owner;
                    MusicPlayerListener listener = activity.getPlayerListener();
                    PlayerContent playerContent;
                    if (listener != null) {
                        playerContent = listener.player;
                    } else {
                        playerContent = null;
                    }

                    if (playerContent != null) {
                        ((SessionState)playerContent).setShuffleEnabled(false);
                    }
                    Log.i("--------->","111");
                    PlayerController controller = activity.playerController;
                    // Sending the command is skipped while the activity has no playerController.
                    if (controller != null) {
                        controller.dispatch(new PlayerCommand(7, null));
                    }

                    MusicPlayerListener current = activity.getPlayerListener();
                    if (current != null) {
                        PlayerContent content = current.player;
                        if (content != null) {
                            ((SessionState)content).removeListener(this);
                        }
                    }
                }

                return;
            default:
                // Same steps as type 1; only the log message differs.
                if (state == 3) {
                    BasePlayerActivity activity = this.owner;
                    MusicPlayerListener listener = activity.getPlayerListener();
                    PlayerContent playerContent;
                    if (listener != null) {
                        playerContent = listener.player;
                    } else {
                        playerContent = null;
                    }

                    if (playerContent != null) {
                        ((SessionState)playerContent).setShuffleEnabled(false);
                    }
                    Log.i("--------->","3333");
                    PlayerController controller = activity.playerController;
                    if (controller != null) {
                        controller.dispatch(new PlayerCommand(7, null));
                    }

                    MusicPlayerListener current = activity.getPlayerListener();
                    if (current != null) {
                        PlayerContent content = current.player;
                        if (content != null) {
                            ((SessionState)content).removeListener(this);
                        }
                    }
                }

                return;
        }
    }

    @Override
    public final void onTimelineChanged(MediaTimeline queue, int reason) {
        int type = this.type;
    }

    @Override
    public final void onEvents(PlayerHandle oldPos, EventSet events) {
        int type = this.type;
    }

    @Override
    public final void onSkipSilenceChanged(boolean enabled) {
        int type = this.type;
    }

    @Override
    public final void onPlaybackSpeedChanged(PlaybackSpeed speed) {
        int type = this.type;
    }

    @Override
    public final void onMetadata(StreamMetadata metadata) {
        int type = this.type;
    }

    @Override
    public final void onTracksChanged(TrackList tracksInfo) {
        int type = this.type;
    }

    @Override
    public final void onPlayerStateChanged(int state, boolean ready) {
        int type = this.type;
    }

    @Override
    public final void onSeekForwardIncrementChanged(long increment) {
        int type = this.type;
    }

    @Override
    public final void onMaxSeekBackChanged(long position) {
        int type = this.type;
    }
}
