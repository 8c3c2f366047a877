/*
 * A zero-argument function that does nothing for any kind, exposed as two shared instances with
 * kinds 0 and 1.
 */
package app.music

import kotlin.jvm.functions.Function0

class UnitLambda(arity: Int, val kind: Int) : kotlin.jvm.internal.Lambda<Unit>(arity), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    companion object {
        @JvmField
        val NO_OP = UnitLambda(0, 0)

        @JvmField
        val NO_OP_ALT = UnitLambda(0, 1)
    }
}
