/*
 * Wraps a function as a LiveData Observer that passes each changed value straight to it. equals
 * and hashCode use the wrapped function, so any FunctionAdapter observer exposing the same
 * function compares equal.
 */
package io.legado.app.ui.book.bookmark

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private typealias Fun2 = (Any?) -> Unit

internal class ObserverFunctionWrapper2(val function: Fun2) : Observer<Any?>,
    FunctionAdapter {


    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            function == other.getFunctionDelegate()
        else false
    }

    /**
     * Returns a function that is being delegated.
     */
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
