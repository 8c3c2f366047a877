/*
 * Returns S.r_2.O called with false when kind is 1 and with null for any other kind, so the kind-2
 * DEFAULT_INSTANCE behaves exactly like NULL_INSTANCE.
 */
package app.nativeweb

import kotlin.jvm.internal.Lambda

/** Creates the initial state holder; [kind] picks the starting value. */
class DefaultValueFactory(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> S.r_2.O(null, S.S_2.e)
            1 -> S.r_2.O(false, S.S_2.e)
            else -> S.r_2.O(null, S.S_2.e)
        }
    }

    companion object {
        @JvmField
        val NULL_INSTANCE = DefaultValueFactory(0, 0)

        @JvmField
        val FALSE_INSTANCE = DefaultValueFactory(0, 1)

        @JvmField
        val DEFAULT_INSTANCE = DefaultValueFactory(0, 2)
    }
}
