/*
 * Maps each key to an entry holding a kind, a value and a lambda that is built once and then
 * stored. Keys are resolved from that map first, or from the table the provider returns when the
 * map has no entry.
 */
package app.compose

import E.D_2
import E.G_2

// Keeps one composable lambda per key so the same instance is reused across recompositions.
class ComposableCache(
    @JvmField val holder: b0.c_2?,
    itemProvider: D.p_2,
) {
    @JvmField
    val slotTableProvider: D7.a_2 = itemProvider

    @JvmField
    val entries: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    fun cachedLambda(kind: Int, key: Any?, value: Any?): D7.n_2 {
        val cached = entries
        var entry = cached[key] as D_2?
        val lambda: a0.a_2
        // A stored entry is reused only when both kind and value match. A mismatch on either
        // replaces the map entry, so each key holds one entry.
        if (entry != null && entry.c == kind && entry.b == value) {
            val existing = entry.d
            if (existing != null) {
                return existing
            }
            lambda = a0.a_2(1403994769, true, C.w_2(2, entry.e, entry))
        } else {
            entry = D_2(this, kind, key, value)
            cached[key] = entry
            val existing = entry.d
            if (existing != null) {
                return existing
            }
            lambda = a0.a_2(1403994769, true, C.w_2(2, this, entry))
        }
        entry.d = lambda
        return lambda
    }

    fun lookup(key: Any?): Any? {
        if (key == null) return null
        val entry = entries[key] as D_2?
        if (entry != null) return entry.b
        // On a miss, the provider is invoked on every call. A slot index of -1 maps to null.
        val table = slotTableProvider.invoke() as G_2
        val slotIndex = table.b(key)
        return if (slotIndex != -1) table.d(slotIndex) else null
    }
}
