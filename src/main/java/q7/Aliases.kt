// Joins the kotlin.collections functions its callers use, in the shrinker's static bags o_2, p_2,
// q_2 and x_2 (arguments in the order the call sites pass them).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package q7

object o_2 {
    /** M0: joinToString with the defaults of mask 30 (prefix, postfix, limit, truncated). */
    @JvmStatic
    fun M0(items: Iterable<*>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?,
           transform: ((Any?) -> CharSequence)?, mask: Int): String =
        items.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)

    /** U0(element, collection): collection plus element. */
    @JvmStatic
    fun U0(element: Any?, collection: Collection<*>): List<Any?> = collection + element

    /** V0(collection, elements): collection plus elements. */
    @JvmStatic
    fun V0(collection: Collection<*>, elements: Iterable<*>): List<Any?> = collection + elements

    /** Y0: single. */
    @JvmStatic
    fun Y0(items: Iterable<*>): Any? = items.single()

    /** g1: toList. */
    @JvmStatic
    fun g1(items: Iterable<*>): List<Any?> = items.toList()
}

object p_2 {
    /** h0: the array as a list. */
    @JvmStatic
    fun <T> h0(elements: Array<out T>): List<T> = elements.asList()
}

object q_2 {
    /** o0: collectionSizeOrDefault(10). */
    @JvmStatic
    fun o0(items: Iterable<*>): Int = items.collectionSizeOrDefault(10)
}

object x_2 {
    /** a: the empty map. */
    @JvmField val a: Map<Any?, Any?> = emptyMap()
}
