// Joins kotlin.jvm.functions Function0..Function5 (its callers use
// them raw), also under the names Function1/Function2.
package D7

typealias a_2 = () -> Any?
typealias k_2 = (Any?) -> Any?
typealias n_2 = (Any?, Any?) -> Any?
typealias o_2 = (Any?, Any?, Any?) -> Any?
typealias p_2 = (Any?, Any?, Any?, Any?) -> Any?
typealias q_2 = (Any?, Any?, Any?, Any?, Any?) -> Any?
typealias Function1 = (Any?) -> Any?
typealias Function2 = (Any?, Any?) -> Any?

/** e: Function4.invoke. */
fun <P1, P2, P3, P4, R> Function4<P1, P2, P3, P4, R>.e(p1: P1, p2: P2, p3: P3, p4: P4): R = invoke(p1, p2, p3, p4)
