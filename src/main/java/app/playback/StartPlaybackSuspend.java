/*
 * Suspend lambda that starts playing one MediaItem on the activity's music player. invokeSuspend
 * loads a one-item PlayQueue at index 0 and registers a type-0 PlayerListener. At the first ready
 * state, that listener plays again, turns shuffle off and unregisters itself. invokeSuspend then
 * calls play and disables shuffle directly. When the activity's playStateState holds true, it
 * finally calls resume on the onReady controller. Each player step re-reads getPlayerListener and
 * is skipped if the listener or its player is null.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import app.transition.PlayerController;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.media3.exoplayer.ExoPlayer;
import app.music.MusicPlayerListener;
import androidx.media3.common.MediaItem;
import app.queue.PlayQueue;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.ResultKt;

public final class StartPlaybackSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerController onReady;
    public final MediaItem mediaItem;
    public final BasePlayerActivity player;


    public StartPlaybackSuspend(BasePlayerActivity player, MediaItem mediaItem, PlayerController onReady, Continuation completion) {
        super(2, completion);
        this.player = player;
        this.mediaItem = mediaItem;
        this.onReady = onReady;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        MediaItem mediaItemS = this.mediaItem;
        PlayerController onReadyS = this.onReady;
        // create ignores the scope value and copies the three captured fields into a fresh
        // instance.
        StartPlaybackSuspend vs = new StartPlaybackSuspend(this.player, mediaItemS, onReadyS, completion);
        return vs;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        StartPlaybackSuspend lambda = (StartPlaybackSuspend) this.create((CoroutineScope) scope, (Continuation) completion);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BasePlayerActivity activity = this.player;
        MusicPlayerListener listener = activity.getPlayerListener();
        if (listener != null) {
            // The true flag goes to loadAndPlay unchanged. A null listener skips loading, but the
            // later steps still run their own null checks.
            listener.loadAndPlay(new PlayQueue(CollectionsKt.listOf(this.mediaItem), 0), true);
        }

        // Created before the direct play and shuffle calls below; its handler repeats them at the
        // first ready state and then removes itself.
        PlayerListener playerListener = new PlayerListener(activity, 0);
        MusicPlayerListener current = activity.getPlayerListener();
        ExoPlayer playerContent;
        if (current != null) {
            playerContent = current.player;
        } else {
            playerContent = null;
        }

        if (playerContent != null) {
            ((ExoPlayer)playerContent).addListener(playerListener);
        }

        current = activity.getPlayerListener();
        if (current != null) {
            playerContent = current.player;
        } else {
            playerContent = null;
        }

        if (playerContent != null) {
            ((ExoPlayer)playerContent).play();
        }

        current = activity.getPlayerListener();
        if (current != null) {
            playerContent = current.player;
        } else {
            playerContent = null;
        }

        if (playerContent != null) {
            ((ExoPlayer)playerContent).setShuffleModeEnabled(false);
        }

        // playStateState is read once, here. resume runs only when it currently holds true;
        // otherwise onReady is left untouched.
        if (((Boolean)activity.playStateState.getValue()).booleanValue()) {
            this.onReady.resume();
        }

        return Unit.INSTANCE;
    }
}
