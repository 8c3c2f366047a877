/*
 * Picks a SelectionBounds or SelectionTarget for a composable scope by going through the
 * destinations from NavArgumentFactory.hierarchy, in the order it yields them, and returning the
 * first non-null lambda result. caseIndex 0 uses the scope's backStackEntry and the bounds
 * lambdas; any other value uses parentEntry and the target lambdas. navigator.useAnimation chooses
 * between the selected and unselected lambdas, and the matching fallback, destination or content,
 * answers when no destination gives a result.
 */
package app.navigation

import D7.Function1
import d3.NavArgumentFactory
import d3.NavBackStackEntry
import w.ComposableScope
import w.SelectionBounds
import w.SelectionTarget

class DestinationLookup(

    private val navigator: ComposableNavigator,
    private val destination: Function1,
    private val content: Function1,
    private val caseIndex: Int
) : Function1 {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as ComposableScope

        // 取目的地层级中第一个非空结果，没有则使用默认值
        return when (caseIndex) {
            0 -> {
                // The entry's destination must be a ComposableDestination, otherwise the cast
                // throws.
                val composable = (scope.backStackEntry() as NavBackStackEntry).destination as ComposableDestination

                // useAnimation.value must hold a Boolean; true reads the selected lambdas with
                // destination as fallback, false reads the unselected lambdas with content as
                // fallback.
                if (navigator.useAnimation.value as Boolean) {
                    for (dest in NavArgumentFactory.hierarchy(composable)) {
                        // Only a ComposableDestination with a non-null lambda can give a result;
                        // DialogDestination, other types and null lambdas yield null, and the loop
                        // moves on.
                        val result = when (dest) {
                            is ComposableDestination -> dest.selectedBounds?.invoke(scope) as SelectionBounds?
                            is DialogDestination -> null
                            else -> null
                        }
                        // Example: if the first destination has no selectedBounds and the second
                        // returns bounds B, B is returned and the fallback is never called.
                        if (result != null) return result
                    }
                    // Reached only when every destination gave null; the fallback's own result may
                    // also be null.
                    destination.invoke(scope) as SelectionBounds?
                } else {
                    for (dest in NavArgumentFactory.hierarchy(composable)) {
                        val result = when (dest) {
                            is ComposableDestination -> dest.unselectedBounds?.invoke(scope) as SelectionBounds?
                            is DialogDestination -> null
                            else -> null
                        }
                        if (result != null) return result
                    }
                    content.invoke(scope) as SelectionBounds?
                }
            }
            else -> {
                // A non-zero caseIndex uses the parent entry's destination instead of the scope's
                // own entry, with the same cast requirement.
                val composable = (scope.parentEntry() as NavBackStackEntry).destination as ComposableDestination

                if (navigator.useAnimation.value as Boolean) {
                    for (dest in NavArgumentFactory.hierarchy(composable)) {
                        val result = when (dest) {
                            is ComposableDestination -> dest.selectedTarget?.invoke(scope) as SelectionTarget?
                            is DialogDestination -> null
                            else -> null
                        }
                        if (result != null) return result
                    }
                    destination.invoke(scope) as SelectionTarget?
                } else {
                    for (dest in NavArgumentFactory.hierarchy(composable)) {
                        val result = when (dest) {
                            is ComposableDestination -> dest.unselectedTarget?.invoke(scope) as SelectionTarget?
                            is DialogDestination -> null
                            else -> null
                        }
                        if (result != null) return result
                    }
                    content.invoke(scope) as SelectionTarget?
                }
            }
        }
    }
}
