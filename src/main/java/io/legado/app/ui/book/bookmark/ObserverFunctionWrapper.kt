/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each value to it. equals and
 * hashCode both use the wrapped function, so two wrappers around the same function compare equal
 * and hash alike.
 */
package io.legado.app.ui.book.bookmark

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionWrapper(val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) function == other.functionDelegate else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
