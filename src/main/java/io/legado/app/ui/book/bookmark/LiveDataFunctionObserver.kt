/*
 * Adapts a plain function to a LiveData Observer and forwards each onChanged value to it. Equality
 * and hash code follow the wrapped function, so two wrappers around the same function compare
 * equal as observers.
 */
package io.legado.app.ui.book.bookmark

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private typealias Fun = (Any?) -> Unit

internal class LiveDataFunctionObserver(val function: Fun) : Observer<Any?>,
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
