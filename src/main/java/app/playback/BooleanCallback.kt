package app.playback

/** The result callbacks handed with a play request: ON_RESULT_NOTED takes the result and does nothing more. */
class BooleanCallback private constructor(private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) = Unit

    companion object {
        @JvmField
        val ON_RESULT_NOTED = BooleanCallback(0)
    }
}
