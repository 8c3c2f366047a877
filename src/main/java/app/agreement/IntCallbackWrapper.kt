/*
 * Adapts an (Int) -> Unit callback into a no-argument action: each invoke calls the callback with
 * the value fixed at construction.
 */
package app.agreement

internal class IntCallbackWrapper(private val callback: (Int) -> Unit, private val value: Int, private val caseIndex: Int) : () -> Unit {
    override fun invoke() = callback(value)
}
