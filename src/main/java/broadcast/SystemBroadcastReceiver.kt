// The app's composable broadcast receiver (MainActivity: `com.duku.collect_note`): registered while in composition.
package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.core.content.ContextCompat

@Composable
fun SystemBroadcastReceiver(context: Context, action: String, onReceive: (Context?, Intent?) -> Unit) {
    // Holds the newest onReceive, so a changed lambda is used at once without registering the
    // receiver again.
    val current = rememberUpdatedState(onReceive)
    // Keyed on context and action: a change to either disposes the old receiver and registers a
    // new one.
    DisposableEffect(context, action) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                current.value(context, intent)
            }
        }
        // NOT_EXPORTED keeps broadcasts sent by other apps from reaching this receiver.
        ContextCompat.registerReceiver(context, receiver, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
        // Unregisters on leaving composition.
        onDispose { context.unregisterReceiver(receiver) }
    }
}
