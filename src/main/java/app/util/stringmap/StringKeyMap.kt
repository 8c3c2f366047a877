/*
 * Wraps a HashMap so that lookups, containment checks and removals with a non-String key return
 * false or null without searching. put casts the key to String.
 */
package app.util.stringmap

class StringKeyMap : MutableMap<Any?, Any?> {

    private val map:MutableMap<Any?, Any?> = HashMap()

    override val size: Int
        get() = map.size

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun containsKey(key: Any?): Boolean = if (key !is String) false else map.containsKey(key)

    override fun containsValue(value: Any?): Boolean = map.containsValue(value)

    override fun get(key: Any?): Any? = if (key !is String) null else map[key]

    /**
     * keys, values and entries return the backing map's live views.
     */
    override val keys: MutableSet<Any?>
        get() = map.keys
    override val values: MutableCollection<Any?>
        get() = map.values
    override val entries: MutableSet<MutableMap.MutableEntry<Any?, Any?>>
        get() = map.entries

    override fun clear() = map.clear()

    override fun put(key: Any?, value: Any?): Any?  {
        // Any non-String key, null included, makes this cast throw, so nothing is stored.
        return map.put(key as String, value)
    }

    override fun putAll(from: Map<out Any?, Any?>) = map.putAll(from)

    override fun remove(key: Any?): Any? = if (key !is String) null else map.remove(key)

}
