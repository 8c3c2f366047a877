// Joins androidx.activity: ComponentActivity and OnBackPressedDispatcher.
package e

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

typealias n = ComponentActivity
typealias n_2 = ComponentActivity
typealias D_2 = OnBackPressedDispatcher

/** OnBackPressedDispatcher.a(owner, callback): addCallback. */
fun OnBackPressedDispatcher.a(owner: androidx.lifecycle.LifecycleOwner, callback: androidx.activity.OnBackPressedCallback) =
    addCallback(owner, callback)

/** What ComponentActivity does for its dispatcher: from ON_CREATE on API 33+, back goes through the window's invoker. */
fun addObserverForBackInvoker(activity: ComponentActivity, dispatcher: OnBackPressedDispatcher) {
    activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
            dispatcher.setOnBackInvokedDispatcher(activity.onBackInvokedDispatcher)
        }
    })
}
