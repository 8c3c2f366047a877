// Joins androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider (G_2) and its members:
// c itemCount, a getKey, b getIndex, d getContentType.
package E

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider

typealias G_2 = LazyLayoutItemProvider

fun LazyLayoutItemProvider.c(): Int = itemCount
fun LazyLayoutItemProvider.a(index: Int): Any = getKey(index)
fun LazyLayoutItemProvider.b(key: Any): Int = getIndex(key)
fun LazyLayoutItemProvider.d(index: Int): Any? = getContentType(index)
