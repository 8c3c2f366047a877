// The shrunk merged lambda class O3.N of click actions: kind 21 is the search bar's more button,
// which runs the click it was made with.
package O3

class N(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = (first as () -> Any?)()
}
