/*
 * Invoked with no arguments, runs one of five actions on target chosen by kind: kinds 0, 1 and any
 * kind above 3 return Unit, kind 2 returns a Boolean, and kind 3 returns whatever S7.i_2 returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch

import A0.C_2

public class DispatchLambda2(
    @JvmField val target: Any?,
    @JvmField val flag: Boolean,
    @JvmField val kind: Int,
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    /**
     * Sets the same fields with the first two parameters swapped, so callers may pass flag before
     * target.
     */
    constructor(flag: Boolean, target: Any?, kind: Int) : this(target, flag, kind)

    /**
     * Fixes flag to true and kind to 3, so invoke always passes target and true to S7.i_2.
     */
    constructor(target: W7.C_2) : this(target, true, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                if (flag) {
                    (target as C_2).clearFocus()
                } else {
                    (target as C_2).requestFocus()
                }
                Unit
            }
            1 -> {
                (target as (Boolean) -> Any?).invoke(!flag)
                Unit
            }
            2 -> {
                // Short-circuits, so position is never read when flag is true.
                flag || (target as O.m).position > 0.5f
            }
            3 -> {
                S7.i_2(target as T7.z_2, flag)
            }
            else -> {
                (target as f.d_2).isEnabled = flag
                Unit
            }
        }
    }
}
