package savedstate

import android.view.View

/** Kind 0 returns the view's parent view, any other kind the [NavRoutes2] stored in its tag. */
class ViewLookup(val kind: Int) : Function1<View, Any?> {

    override fun invoke(view: View): Any? = when (kind) {
        // Yields null when the parent is not a View, as at the hierarchy's top.
        0 -> view.parent as? View
        else -> view.getTag(2131362614) as? NavRoutes2
    }

    /**
     * Shared instances serve all callers.
     */
    companion object {
        val parentFinder = ViewLookup(0)
        val taggedFinder = ViewLookup(1)
    }
}
