package app.navigation2

/**
 * Maps a kind code to a no-argument callback. Kinds 4, 10 and every code above 11 call navigateUp,
 * and kinds 0, 5 and 11 call openBookList.
 */
class ActionHandler(
    private val callbacks: NavActions2,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> callbacks.openBookList.invoke()
            1 -> callbacks.openHelp.invoke()
            2 -> callbacks.openImport.invoke()
            3 -> callbacks.setFlag.invoke("splash", false)
            4 -> callbacks.navigateUp.invoke()
            5 -> callbacks.openBookList.invoke()
            6 -> callbacks.closeScreen.invoke()
            7 -> callbacks.closeFeedback.invoke()
            8 -> callbacks.closeFeedback.invoke()
            9 -> callbacks.setFlag.invoke("login", false)
            10 -> callbacks.navigateUp.invoke()
            11 -> callbacks.openBookList.invoke()
            else -> callbacks.navigateUp.invoke()
        }
    }
}
