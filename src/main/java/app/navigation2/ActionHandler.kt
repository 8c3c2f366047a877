package app.navigation2

/**
 * Maps a kind code to a no-argument callback. Kinds 4, 10 and every code above 11 open home,
 * and kinds 0, 5 and 11 open the phone login.
 */
class ActionHandler(
    private val callbacks: NavActions2,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> callbacks.phoneAction.invoke()
            1 -> callbacks.feedbackSubmitSubAction.invoke()
            2 -> callbacks.purchasedAction.invoke()
            3 -> callbacks.settingSubAction.invoke("splash", false)
            4 -> callbacks.homePopAction.invoke()
            5 -> callbacks.phoneAction.invoke()
            6 -> callbacks.onBack()
            7 -> callbacks.feedbackHistorySubAction.invoke()
            8 -> callbacks.feedbackHistorySubAction.invoke()
            9 -> callbacks.settingSubAction.invoke("login", false)
            10 -> callbacks.homePopAction.invoke()
            11 -> callbacks.phoneAction.invoke()
            else -> callbacks.homePopAction.invoke()
        }
    }
}
