package backpress

/** A back-press handler that runs the screen's back action (kind 24, the web screen's, is the only one). */
class BackCallback(private val kind: Int, private val action: D7.a_2) : () -> Any? {
    override fun invoke(): Any? = action()
}
