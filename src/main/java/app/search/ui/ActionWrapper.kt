/*
 * Runs a wrapped no-argument action and shapes what it returns according to kind.
 */
package app.search.ui

import kotlin.jvm.internal.Lambda
import javax.net.ssl.SSLPeerUnverifiedException

class ActionWrapper(
    val kind: Int,
    val action: Function0<*>?
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // Branches are tried in order, so 7, 14 and 15 match before the 0..24 range. Kind 3
        // returns Unit, while kind 14 or 30 returns the action's result. Every branch except 7
        // throws if action is null.
        when (kind) {
            7 -> {
                action?.invoke()
                return Unit
            }
            14, 15, 26 -> return action!!.invoke()
            25 -> {
                // For kind 25 the result is cast to List, and an SSLPeerUnverifiedException
                // becomes an empty list.
                val result = try {
                    action!!.invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
                return result
            }
            in 0..24 -> {
                action!!.invoke()
                return Unit
            }
            else -> return action!!.invoke()
        }
    }
}
