/*
 * Static helpers, each making one Android framework call, mostly to APIs added in later platform
 * levels. They set bitmap decode options, build notification channels, foreground-service
 * PendingIntents and audio focus requests, register an exported receiver, and apply canvas
 * clipping and autofill flags.
 */
package app.platform;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.view.View;

import com.jeremyliao.liveeventbus.ipc.receiver.LebIpcReceiver;

public abstract class PlatformCompat {
    /**
     * Setting these option fields to null clears values left over from an earlier decode.
     */
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    /**
     * The name comes first here but second in the constructor, and IMPORTANCE_LOW shows
     * notifications without sound.
     */
    public static NotificationChannel createNotificationChannel(CharSequence name, String id) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }

    public static PendingIntent getServiceForegroundPendingIntent(Service context, int requestCode, Intent intent) {
        // The flags are fixed to FLAG_IMMUTABLE, so the system cannot fill in the intent later,
        // and callers supply only the request code.
        return PendingIntent.getForegroundService(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public static PendingIntent getForegroundServicePendingIntent(Context context, Intent intent, int flags) {
        // The request code is fixed at 0, so intents that the system treats as equal share one
        // PendingIntent and the flags decide whether it is updated or reused.
        return PendingIntent.getForegroundService(context, 0, intent, flags);
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
        // focusGain takes an AudioManager focus constant such as AUDIOFOCUS_GAIN.
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder audioFocusRequestBuilderFrom(AudioFocusRequest request) {
        // The new builder starts from all settings of the given request.
        return new AudioFocusRequest.Builder(request);
    }

    public static void noOp() {
    }

    public static void registerExportedReceiver(Application application, LebIpcReceiver receiver, IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver, which is what
        // cross-process events need.
        application.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void clipOutRect(Canvas canvas, RectF rect) {
        // Removes the rectangle from the clip, so later drawing skips that area.
        canvas.clipOutRect(rect);
    }

    public static void abandonAudioFocus(AudioManager manager, AudioFocusRequest request) {
        // Focus is released only when this is the same request that was passed when focus was
        // requested.
        manager.abandonAudioFocusRequest(request);
    }

    public static void markImportantForAutofill(View view) {
        // Marks the view's content as important for autofill services.
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
