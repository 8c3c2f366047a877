package effects

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController

// Screen side effects over Compose's DisposableEffect: a lifecycle observer on the shown
// navigation entry, and a BroadcastReceiver registered while the screen is composed.

/** Runs [onShow] each time the current navigation entry resumes (first shown, or returned to). */
@Composable
fun NavigationEffect(navController: NavHostController, onShow: () -> Unit) {
    val entry = navController.currentBackStackEntry ?: return
    val action = rememberUpdatedState(onShow)
    DisposableEffect(entry) {
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) action.value() }
        entry.lifecycle.addObserver(observer)
        onDispose { entry.lifecycle.removeObserver(observer) }
    }
}

/** Runs [onReceive] for each broadcast of [action] the app sends while the screen is composed. */
@Composable
fun BroadcastReceiverEffect(activity: Activity, action: String, onReceive: (Intent) -> Unit) {
    val block = rememberUpdatedState(onReceive)
    DisposableEffect(activity, action) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = block.value(intent)
        }
        ContextCompat.registerReceiver(activity, receiver, IntentFilter(action), ContextCompat.RECEIVER_NOT_EXPORTED)
        onDispose { activity.unregisterReceiver(receiver) }
    }
}
