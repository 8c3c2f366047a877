package app.datastore

import android.content.Context

/**
 * A shared callback that does nothing, for places that require a (Context) -> Unit.
 */
object ContextNoOpLambda : (Context) -> Unit {
    // Ignores the given context.
    override fun invoke(it: Context) {
    }
}
