// Joins kotlin.reflect's KProperty.
package N7

typealias Y_2 = kotlin.reflect.KProperty<*>
