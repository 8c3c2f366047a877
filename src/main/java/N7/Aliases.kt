// Joins kotlin.reflect's KProperty.
package N7

typealias Y_2 = kotlin.reflect.KProperty<*>

/** A merged lambda class of actions: kind 13 hides the overlay state (T6.w_2) it was made with. */
class K_2(private val kind: Int, private val state: Any?) : () -> Any? {
    override fun invoke(): Any? = (state as T6.w_2).a(false)
}
