// The shrunk merged lambda class J3.C_2 of one-argument callbacks: kind 11 hands its argument on
// to the callback it was made with (a book row's click).
package J3

class C_2(private val target: (Any?) -> Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = target(p1)
}
