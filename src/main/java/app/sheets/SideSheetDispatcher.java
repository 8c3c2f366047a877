/*
 * Packs an int and a target object into one callback that serves several interfaces, with kind
 * choosing what the target is cast to. invoke forwards player events or a generic event with
 * position as the extra argument, perform calls v on a side sheet behavior with position, and
 * apply replaces a controller's playlist on the session thread and hooks an UnreadCountState
 * listener onto the resulting future.
 */
package app.sheets;

import accessibility.BookmarkPanel;

import android.os.Looper;
import android.view.View;

import collect.ItemList;
import collect.PlaylistItems;

import com.google.android.material.sidesheet.SideSheetBehavior;

import concurrent.DirectExecutor;
import concurrent.ListenableFuture;

import events.DispatchKey;
import events.EventListener;

import j$.util.Objects;

import java.util.List;

import playback.PlaybackSnapshot;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import player.StaggeredPlacementCallback;

import session.ControllerTask;
import session.PlaylistBuilder;
import session.PlaylistController;
import session.SessionHost;
import session.SessionImpl;

import util.AppRepository;
import util.MediaLog;
import util.UnreadCountState;

public final class SideSheetDispatcher
        implements BookmarkPanel, ControllerTask,
        AppRepository {

    /** Selects which of the callbacks this instance serves. */
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * Argument order differs from field order: the first int is the position, the second the kind.
     */
    public SideSheetDispatcher(int i, int i1, Object obj) {
        this.kind = i1;
        this.target = obj;
        this.position = i;
    }

    /**
     * Fixes kind at 4; only the int and the third argument are kept, while bottomButton and
     * messageContent are not stored.
     */
    public SideSheetDispatcher(DispatchKey bottomButton, int i, StaggeredPlacementCallback bottomSheetContent, StaggeredPlacementCallback messageContent) {
        this.kind = 4;
        this.position = i;
        this.target = bottomSheetContent;
    }

    public SideSheetDispatcher(int i, PlaylistItems items) {
        this.kind = 1;
        this.position = i;
        this.target = items;
    }

    @Override
    public void invoke(Object value) {
        switch (this.kind) {
            // For player listeners the position is passed as the callback's second, reason
            // argument.
            case 2:
                ((Player.Listener) value).onTimelineChanged(((PlaybackSnapshot) this.target).timeline, this.position);
                return;
            case 3:
                ((Player.Listener) value).onMediaItemTransition((MediaItem) this.target, this.position);
                return;
            default:
                EventListener dispatcher = (EventListener) value;
                dispatcher.onEvent(
                        (StaggeredPlacementCallback) this.target,
                        this.position);
                return;
        }
    }

    @Override
    public boolean perform(View view) {
        // The target must be a SideSheetBehavior for this path; returning true reports the action
        // as handled.
        SideSheetBehavior sheetBehavior = (SideSheetBehavior) this.target;
        sheetBehavior.v(this.position);
        return true;
    }

    @Override
    public void apply(PlaylistController f) {
        if (f.isActive()) {
            // Kept before the playlist field is overwritten inside the equals call below, so the
            // rebuilt and previous playlists can be compared.
            PlaylistItems oldPlaylistTimeline = f.playlist;
            f.requestedItems = ItemList.copyOf((List) this.target);
            boolean hasChanged = !Objects.equals(
                    f.playlist = PlaylistBuilder.build(
                            (List) this.target,
                            f.startIndex,
                            f.startPosition),
                    oldPlaylistTimeline);

            SessionHost session = f.session;

            // Playlist updates must happen on the session's own thread.
            MediaLog.checkState(Looper.myLooper() == session.handler.getLooper());
            PlaylistItems currentPlaylistTimeline = f.playlist;
            SessionImpl sessionImpl = session.impl;
            ListenableFuture listenableFuture = sessionImpl.onSetPlaylist(session, currentPlaylistTimeline);
            // onPlaylistChanged fires only when the rebuilt playlist differs, so setting an equal
            // list does not signal a change, though onSetPlaylist still runs.
            if (hasChanged) {
                sessionImpl.onPlaylistChanged();
            }
            UnreadCountState callback = new UnreadCountState(f, listenableFuture, this.position, 1);
            // The listener is attached through DirectExecutor.INSTANCE and receives the
            // controller, the future, the position and 1.
            listenableFuture.addListener(DirectExecutor.INSTANCE, callback);
        }
    }
}
