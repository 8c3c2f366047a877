/*
 * Runs one of four deferred tasks chosen by kind against target with the int argument: calling y
 * on a side sheet's view, removing a pending controller request, applying an audio focus change to
 * the focus manager and player, or passing the argument to an IntCallback.
 */
package app.sheets;

import android.view.View;

import callbacks.IntCallback;

import com.google.android.material.sidesheet.SideSheetBehavior;

import playback.AudioFocusListener;
import playback.AudioFocusManager;
import playback.PlayerControl;

import androidx.media3.common.AudioAttributes;

import session.PlaylistController;

import text.TextJoiner;

public final class SideSheetRunnable implements Runnable {
    /** Selects which task this runnable performs. */
    public final int kind;
    public final Object target;
    public final int argument;

    /**
     * The first int is the argument and the second the kind, the reverse of the field order.
     */
    public SideSheetRunnable(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.argument = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                View view = (View) sideSheetBehavior.p.get();
                // The view is held through a Reference and may be gone by the time this runs; then
                // nothing happens.
                if (view != null) {
                    sideSheetBehavior.y(view, this.argument, false);
                    return;
                }
                return;
            case 1:
                ((PlaylistController) this.target).pendingRequests.remove((Integer) this.argument);
                return;
            case 2:
                // Audio focus change: -3/-2 transient loss, -1 loss, 1 gain.
                int i = this.argument;
                AudioFocusManager audioFocusManager = ((AudioFocusListener) this.target).manager;
                int i2 = 1;
                if (i == -3 || i == -2) {
                    // Only -3 can stop here: when content type is not 1 the state becomes 4 and
                    // the player is not told; -2, or -3 with content type 1, goes on to
                    // handleFocusCommand(0, 1, ...) and state 3.
                    if (i != -2) {
                        AudioAttributes audioFocusRequest = audioFocusManager.audioSettings;
                        if ((audioFocusRequest != null && audioFocusRequest.contentType == 1 ? 1 : 0) == 0) {
                            i2 = 4;
                            audioFocusManager.setFocusState(i2);
                            return;
                        }
                    }
                    PlayerControl session = audioFocusManager.playerControl;
                    if (session != null) {
                        session.sessionState.handleFocusCommand(0, 1, session.sessionState.getPlayRequest());
                    }
                    i2 = 3;
                } else if (i == -1) {
                    PlayerControl session2 = audioFocusManager.playerControl;
                    if (session2 != null) {
                        // On loss focus is also abandoned, and i2 stays 1, so state 1 is set
                        // below.
                        session2.sessionState.handleFocusCommand(-1, 2, session2.sessionState.getPlayRequest());
                    }
                    audioFocusManager.abandonFocus();
                } else if (i == 1) {
                    // Gain sets state 2 before the player is told and returns early, skipping the
                    // shared setFocusState call below.
                    audioFocusManager.setFocusState(2);
                    PlayerControl session22 = audioFocusManager.playerControl;
                    if (session22 != null) {
                        session22.sessionState.handleFocusCommand(1, 1, session22.sessionState.getPlayRequest());
                        return;
                    }
                    return;
                } else {
                    // Unknown values are only logged; the focus state stays unchanged.
                    TextJoiner.logValue(i, "Unknown focus change type: ", "AudioFocusManager");
                    return;
                }
                audioFocusManager.setFocusState(i2);
                return;
            default:
                ((IntCallback) this.target).onValue(this.argument);
                return;
        }
    }
}
