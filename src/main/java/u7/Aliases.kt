// Joins kotlin.coroutines.intrinsics.CoroutineSingletons (COROUTINE_SUSPENDED is the one callers read).
package u7

object a_2 {
    @JvmField val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
