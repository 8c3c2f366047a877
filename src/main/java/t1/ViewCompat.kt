// Joins the shrinker's static bags in package t1 to AndroidX core ViewCompat (androidx.core.view).
package t1

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat

object I_2 {
    /** ViewCompat.getElevation. */
    @JvmStatic fun i(view: View): Float = ViewCompat.getElevation(view)

    /** ViewCompat.setOnApplyWindowInsetsListener. */
    @JvmStatic fun u(view: View, listener: OnApplyWindowInsetsListener?) = ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}

object U_2 {
    /** ViewCompat.setWindowInsetsAnimationCallback. */
    @JvmStatic fun s(view: View, callback: WindowInsetsAnimationCompat.Callback?) =
        ViewCompat.setWindowInsetsAnimationCallback(view, callback)
}
