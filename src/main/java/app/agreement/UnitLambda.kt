/*
 * Accepts one argument and returns Unit, doing nothing beyond type checks: index 0 does nothing, 1
 * requires a Number, and 2 or any other index requires a ReceiverScope, throwing otherwise.
 */
package app.agreement

import app.reader.ReceiverScope

internal class UnitLambda(private val caseIndex: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {}
            // The converted value is discarded; only a null or non-Number p1 makes this throw.
            1 -> { (p1 as Number).toInt() }
            2 -> { p1 as ReceiverScope }
            else -> { p1 as ReceiverScope }
        }
    }
    companion object {
        val EmptyAction = UnitLambda(0)
        val IndexAction = UnitLambda(1)
        val ReceiverAction = UnitLambda(2)
        val ReceiverDefaultAction = UnitLambda(3)
    }
}
