/*
 * Turns an (index, item) function into an index-only lookup over items.
 */
package app.agreement

class ItemKeyProvider<R>(
    private val keyFactory: (Int, Any?) -> R,
    private val items: List<Any?>
) : (Int) -> R {
    override fun invoke(index: Int): R =
        keyFactory(index, items[index])
}
