// Joins the shrunk parts of kotlin.text's StringsKt facade: h_2 (contains, removeSuffix) and
// p_2 (startsWith, endsWith, isBlank).
package V8

object h_2 {
    @JvmStatic
    fun u0(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    @JvmStatic
    fun M0(text: String, suffix: CharSequence): String = text.removeSuffix(suffix)
}

object p_2 {
    @JvmStatic
    fun t0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun k0(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)

    @JvmStatic
    fun n0(text: CharSequence?): Boolean = text.isNullOrBlank()
}
