/*
 * Zero-argument callback: kind 0 calls the activity's bindViews, and every other kind calls
 * initLayout.
 */
package app.playback

internal class ControlAction(
    private val activity: BasePlayerActivity,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> activity.bindViews()
            else -> activity.initLayout()
        }
    }
}
