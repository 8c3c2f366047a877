/*
 * Invoked with no arguments, this either handles the view's stored hover event (kind 0, returning
 * Unit) or, for any other kind, returns the result of C_2.b on the view.
 */
package app.dispatch

import A0.C_2
import android.os.SystemClock
import android.view.MotionEvent

public class ViewEventLambda(
    @JvmField val view: C_2,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // On a pending hover move/enter event, record the time and post the view's runnable.
                val event = view.D0
                // Without a stored event, nothing is recorded or posted.
                if (event != null) {
                    val actionMasked = event.actionMasked
                    if (actionMasked == MotionEvent.ACTION_HOVER_MOVE || actionMasked == MotionEvent.ACTION_HOVER_ENTER) {
                        // Set before posting, so E0 already holds the new time when the posted
                        // runnable runs.
                        view.E0 = SystemClock.uptimeMillis()
                        view.post(view.H0_3)
                    }
                }
                Unit
            }
            else -> {
                C_2.b(view)
            }
        }
    }
}
