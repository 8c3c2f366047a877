// Joins kotlin.ranges: IntRange (d_2) and IntProgression (b_2, a/b its first/last).
package J7

typealias d_2 = IntRange
typealias b_2 = IntProgression

val IntProgression.a: Int get() = first
val IntProgression.b: Int get() = last
