/*
 * Adapts a one-argument click handler to the two-argument callback by pairing the clicked item
 * with a fixed index. Kinds 0 and 1 cast the item to String, and every other kind casts it to
 * CategoryItem, so an item of the other type throws ClassCastException.
 */
package app.home.ui

import cn.belvolix.data.CategoryItem

/** Forwards a clicked tab text or category item together with its [index] to [callback]. */
class CategoryClickAdapter(
    private val callback: (Int, Any) -> Unit,    private val index: Int,    private val kind: Int,) : (Any) -> Unit {
    override fun invoke(item: Any) {
        when (kind) {                0 -> {
                val name = item as String
                callback(index, name)
            }                1 -> {
                val name = item as String
                callback(index, name)
            }                2 -> {
                val categoryItem = item as CategoryItem
                callback(index, categoryItem)
            }                else -> {
                val categoryItem = item as CategoryItem
                callback(index, categoryItem)
            }        }
    }
}
