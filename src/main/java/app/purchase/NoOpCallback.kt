/*
 * Zero-argument callback whose invoke does nothing, exposed as a static INSTANCE field.
 */
package app.purchase

import kotlin.jvm.internal.Lambda

class NoOpCallback(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {

    override fun invoke() {}

    companion object {
        @JvmField
        val INSTANCE = NoOpCallback(0)
    }
}
