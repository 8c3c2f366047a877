// Joins kotlin: Unit (u_2, u_2.a its instance), Pair (f_2, a/b its first/second), Function (a_2),
// and Result.exceptionOrNull (h_2.a).
package p7

typealias u_2 = Unit
typealias f_2 = Pair<Any?, Any?>
typealias a_2 = Function<Any?>

/** u_2.a: the Unit instance. */
val Unit.a: Unit get() = Unit

/** Pair.a / Pair.b: first / second. */
val Pair<*, *>.a: Any? get() = first
val Pair<*, *>.b: Any? get() = second

object h_2 {
    /** a(result): Result.exceptionOrNull of a boxed result value. */
    @JvmStatic @JvmName("a")
    fun a(result: Result<Any?>): Throwable? = result.exceptionOrNull()
}
