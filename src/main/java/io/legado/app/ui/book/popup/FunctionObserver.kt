/*
 * Adapts a plain Kotlin function into a LiveData Observer that hands each changed value to that
 * function.
 */
package io.legado.app.ui.book.popup

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

// 通用观察者实现
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Two wrappers count as equal when both expose the same function delegate, and hashCode
     * follows that delegate, so they match each other in maps and sets.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
