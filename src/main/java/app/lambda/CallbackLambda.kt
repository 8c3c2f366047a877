package app.lambda

/** A remembered back callback: every kind (21, 22 on the special-topic page) runs [callback]. */
class CallbackLambda(private val kind: Int, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
