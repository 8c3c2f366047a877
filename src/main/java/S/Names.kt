// Two Compose runtime names that callers import from this package under their real names:
// Composer and updateChangedFlags.
package S

typealias Composer = androidx.compose.runtime.Composer

fun updateChangedFlags(flags: Int): Int = r_2.Y(flags)
