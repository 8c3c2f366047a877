// Joins the shrinker's static bags in package i1 to AndroidX core ContextCompat
// (androidx.core.content): a_2 getDrawable, c_2 and d_2 registerReceiver (API 26 and API 33 paths).
package i1

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.core.content.ContextCompat

object a_2 {
    @JvmStatic fun b(context: Context, id: Int): Drawable? = ContextCompat.getDrawable(context, id)
}

object c_2 {
    @JvmStatic
    fun a(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter, permission: String?, scheduler: Handler?, flags: Int) =
        ContextCompat.registerReceiver(context, receiver, filter, permission, scheduler, flags)
}

object d_2 {
    @JvmStatic
    fun a(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter, permission: String?, scheduler: Handler?, flags: Int) =
        ContextCompat.registerReceiver(context, receiver, filter, permission, scheduler, flags)
}
