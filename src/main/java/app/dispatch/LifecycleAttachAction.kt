/*
 * Given an A0.r_2, and unless owner.c is set, it stores callback in owner.e and then either
 * attaches owner to the lifecycle of owners.a or passes the content on at once.
 */
package app.dispatch

import androidx.lifecycle.Lifecycle
import p7.a

class LifecycleAttachAction(
    @JvmField val owner: A0.O1_2,
    @JvmField val callback: D7.n_2,
) : kotlin.jvm.internal.Lambda<Any?>(1), D7.k_2 {
    override fun invoke(obj: Any?): Any? {
        val owners = obj as A0.r_2
        val composition = owner
        if (!composition.c) {
            val lifecycle = owners.a.lifecycle
            composition.e = callback
            val content = callback

            // Only the first call registers owner as an observer; later calls hand the wrapped
            // content to owner.b.a when the lifecycle is at least CREATED.
            if (composition.d == null) {
                composition.d = lifecycle
                lifecycle.addObserver(composition)
            } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                val contentAction = A0.M1_2(composition, content, 1)
                val composableLambda = a0.a_2(-2000640158, true, contentAction)
                composition.b.a(composableLambda)
            }
        }
        return p7.u_2.a
    }
}
