package C

/** A button's click action: runs the action it was made for (kind 22, the refresh button's). */
class n_2(private val kind: Int, private val action: D7.a_2) : () -> Any? {
    override fun invoke(): Any? = action()
}
