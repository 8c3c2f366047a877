/*
 * Handles async results and frame scheduling for several owners selected by kind: kind 1 takes a
 * loaded bitmap and posts a rebuilt notification, kinds 0 and 3 coalesce height updates for a side
 * or bottom sheet into a single posted frame callback, and kind 2 only holds a result code, string
 * and extras. The position and cancelled fields are reused differently by each kind.
 */
package app.sheets;

import app.dispatch.ActivityRunnable;
import app.dispatch.DispatchRunnable;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import compat.NotificationBuilder;

import concurrent.ResultCallback;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

import notification.PostedNotification;

import session.MediaNotificationManager;
import session.NavRoutes;
import session.NotificationRequest;
import session.SessionHandle;

import ui.ViewSupport;

import util.MediaLog;

public final class SideSheetImageCallback implements ResultCallback {

    /** Selects which role this instance plays. */
    public final int kind;

    /**
     * The constructor's first int for kind 1, the latest requested height for kinds 0 and 3, the
     * result code for kind 2.
     */
    public int position;
    /**
     * For kind 1, set by cancel so later results are dropped; for the sheet kinds, set once a
     * frame callback has been posted.
     */
    public boolean cancelled;


    public final Object frameCallback;
    public final Object owner;

    public SideSheetImageCallback(
            int startIconId,
            NotificationBuilder notificationBuilder,
            NotificationRequest callback) {
        this.kind = 1;
        this.position = startIconId;
        this.frameCallback = notificationBuilder;
        this.owner = callback;
    }

    public SideSheetImageCallback(BottomSheetBehavior behavior) {
        this.kind = 3;
        this.owner = behavior;
        // The runnable is created once here and the same instance is posted by every
        // scheduleUpdate call.
        this.frameCallback = new DispatchRunnable(14, this);
    }

    public SideSheetImageCallback(SideSheetBehavior behavior) {
        this.kind = 0;
        this.owner = behavior;
        this.frameCallback = new ActivityRunnable(9, this);
    }

    public SideSheetImageCallback(boolean isDispatched, int resultCode, String resultData, Bundle resultExtras) {
        this.kind = 2;
        this.cancelled = isDispatched;
        this.position = resultCode;
        this.frameCallback = resultData;
        // A null extras bundle is replaced with Bundle.EMPTY, so owner is never null for kind 2.
        this.owner = resultExtras == null ? Bundle.EMPTY : resultExtras;
    }

    @Override
    public void onSuccess(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // A cancelled request ignores the bitmap and posts nothing.
        if (this.cancelled) {
            return;
        }
        NotificationBuilder builder = (NotificationBuilder) this.frameCallback;
        builder.setLargeIcon(bitmap);
        PostedNotification notification = new PostedNotification(this.position, builder.build());
        NotificationRequest callback = (NotificationRequest) this.owner;
        MediaNotificationManager mediaNotificationManager = (MediaNotificationManager) callback.manager;
        // Posting goes through the manager's executor rather than the thread that delivered the
        // bitmap, carrying the session, the manager, the handle and the rebuilt notification.
        mediaNotificationManager.executor.execute(new NavRoutes(
                callback.session,
                0,
                mediaNotificationManager,
                (SessionHandle) callback.handle,
                notification));
    }

    @Override
    public void onFailure(Throwable error) {
        if (this.cancelled) {
            return;
        }

        MediaLog.warn("NotificationProvider", "Failed to load bitmap: " + error.getMessage());
    }

    public void cancel() {
        this.cancelled = true;
    }

    public void scheduleUpdate(int height) {
        Object callback = this.owner;
        Object block = this.frameCallback;

        switch (this.kind) {
            case 0:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) callback;
                Reference reference = sideSheetBehavior.p;
                // Without an attached sheet view nothing is posted and the height is not recorded.
                if (reference != null && reference.get() != null) {
                    // Recorded even while a callback is pending, so repeated calls before it runs
                    // leave only the latest height.
                    this.position = height;
                    // Post the frame callback only once until it has run.
                    if (!this.cancelled) {
                        View view = (View) sideSheetBehavior.p.get();

                        WeakHashMap viewPropertyNames = ViewSupport.animatorMap;
                        view.postOnAnimation((ActivityRunnable) block);

                        this.cancelled = true;
                    }
                    return;
                }
                return;
            // Any kind other than 0, including 3, takes the bottom-sheet path, which reads field
            // U.
            default:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) callback;
                Reference reference2 = bottomSheetBehavior.U;
                if (reference2 != null && reference2.get() != null) {
                    this.position = height;
                    if (!this.cancelled) {
                        View view = (View) bottomSheetBehavior.U.get();
                        WeakHashMap viewPropertyNames = ViewSupport.animatorMap;
                        view.postOnAnimation((DispatchRunnable) block);
                        this.cancelled = true;
                    }
                }
        }
    }

}
