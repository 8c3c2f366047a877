// Joins kotlin.coroutines: Continuation (its callers use it raw) and CoroutineContext.Element.
package t7

typealias d_2 = kotlin.coroutines.Continuation<Any?>
typealias g_2 = kotlin.coroutines.CoroutineContext.Element
