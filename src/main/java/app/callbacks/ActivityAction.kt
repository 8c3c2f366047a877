package app.callbacks

import androidx.activity.ComponentActivity
import app.playback.BasePlayerActivity

/** The audio sheet footer's playlist button (kinds 22, 23): the activity shows its playlist sheet. */
class ActivityAction(private val activity: ComponentActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (activity as BasePlayerActivity).playlistVisible.value = true
    }
}
