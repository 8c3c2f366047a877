// Joins kotlinx.coroutines.internal: ScopeCoroutine and callUndeliveredElementCatchingException.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package d9

import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

/**
 * Internal like the ScopeCoroutine it names, so other modules cannot use r_2.
 */
internal typealias r_2 = ScopeCoroutine<*>

internal object a_2 {
    // a passes its three arguments straight to callUndeliveredElementCatchingException and returns
    // that call's result, null or an exception.
    @JvmStatic
    fun <E> a(onUndeliveredElement: (E) -> Unit, element: E, exception: UndeliveredElementException?): UndeliveredElementException? =
        onUndeliveredElement.callUndeliveredElementCatchingException(element, exception)
}
