/*
 * Holds shared, stateless argument configurators chosen by order. Orders 0, 4, 6 and 17 set
 * IntType, and all other orders set StringType. Orders 8, 9, 12, 13 and 14 then default to an
 * empty string, and order 18 defaults to normal.
 */
package app.navigation2

/**
 * A set of NavArgument lambda functions with only one parameter.
 */
class NavArgumentSetter(
    private val order: Int
) : (d3.h_2) -> Unit {
    companion object {
        val ARG_0 = NavArgumentSetter(0)
        val ARG_1 = NavArgumentSetter(1)
        val ARG_2 = NavArgumentSetter(2)
        val ARG_3 = NavArgumentSetter(3)
        val ARG_4 = NavArgumentSetter(4)
        val ARG_5 = NavArgumentSetter(5)
        val ARG_6 = NavArgumentSetter(6)
        val ARG_7 = NavArgumentSetter(7)
        val ARG_8 = NavArgumentSetter(8)
        val ARG_9 = NavArgumentSetter(9)
        val ARG_10 = NavArgumentSetter(10)
        val ARG_11 = NavArgumentSetter(11)
        val ARG_12 = NavArgumentSetter(12)
        val ARG_13 = NavArgumentSetter(13)
        val ARG_14 = NavArgumentSetter(14)
        val ARG_15 = NavArgumentSetter(15)
        val ARG_16 = NavArgumentSetter(16)
        val ARG_17 = NavArgumentSetter(17)
        val ARG_18 = NavArgumentSetter(18)
    }

    override fun invoke(builder: d3.h_2) {
        when (order) {
            0, 4, 6, 17 -> builder.type = androidx.navigation.NavType.IntType
            else -> builder.type = androidx.navigation.NavType.StringType
        }
        when (order) {
            // Every other order sets no default; for example, ARG_16 gets StringType with no
            // default value.
            8, 9, 12, 13, 14 -> builder.defaultValue = ""
            18 -> builder.defaultValue = "normal"
        }
    }
}
