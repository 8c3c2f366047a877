/*
 * Kind 0 registers itself with a StateRegistry and saves a string set; kind 1 holds a Context2,
 * and saveState branches on kind.
 */
package savedstate

import activity.Context2
import android.os.Bundle

class RestarterStateProvider private constructor(
    val kind: Int,
    val payload: Any,
) : StateProvider {

    constructor(registry: StateRegistry) : this(0, LinkedHashSet<String>()) {
        registry.registerProvider("androidx.savedstate.Restarter", this)
    }

    constructor(context: Context2) : this(1, context)

    override fun saveState(): Bundle = when (kind) {
        0 -> Bundle().apply {
            // The LinkedHashSet is copied to an ArrayList in insertion order, under the key
            // classes_to_restore.
            @Suppress("UNCHECKED_CAST")
            putStringArrayList("classes_to_restore", ArrayList(payload as LinkedHashSet<String>))
        }
        else -> Bundle().apply {
            (payload as Context2).delegate.javaClass
        }
    }
}
