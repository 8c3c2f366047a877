// The shrunk merged lambda class P3.c_2 of click actions: kind 7 runs the click it was made with
// (the splash's skip button).
package P3

class c_2(private val kind: Int, private val target: () -> Any?) : () -> Any? {
    override fun invoke(): Any? = target()
}
