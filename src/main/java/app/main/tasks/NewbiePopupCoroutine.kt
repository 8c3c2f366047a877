/*
 * Coroutine body that waits five seconds, then, if MainActivity.openBook(activity) returns true,
 * makes the newbie popup visible and updates a per-day display counter in the "popup_manager"
 * preferences. TopBarContentLambda launches it with Unit as its key, and the visibility value it
 * sets is the one NewbiePopupDialog reads there.
 */
package app.main.tasks

import android.util.Log
import cn.belvolix.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import popup.NewbiePopupManager as PopupManager
import java.util.Date

/**
 * After a delay, shows the newbie popup when allowed and records how often it was shown today.
 */
class NewbiePopupLambda(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; the delay suspends this coroutine for 5000 ms before any
     * check runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = this.activity
        delay(5000L)
        Log.i("----------->", "/activity/recommend_one")
        // When openBook returns false, neither the visibility value nor the preferences are
        // touched.
        if (MainActivity.openBook(activity)) {
            activity.newbiePopupVisible.value = true
            val sharedPreferences = activity.getSharedPreferences("popup_manager", 0)
            val today = PopupManager.dateFormat.format(Date())
            val lastDate = sharedPreferences.getString("newbie_popup_date", "")
            val count = sharedPreferences.getInt("newbie_popup_count", 0)
            // Both dates come from the same PopupManager.dateFormat, so the counter resets when
            // the formatted day changes.
            val sameDay = lastDate == today
            val editor = sharedPreferences.edit()
            (if (sameDay) {
                editor.putInt("newbie_popup_count", count + 1)
            } else {
                editor.putString("newbie_popup_date", today).putInt("newbie_popup_count", 1)
            }).apply()
        }
    }
}
